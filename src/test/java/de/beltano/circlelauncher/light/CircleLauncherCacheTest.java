/*
 * Checks CircleLauncherCache.getAppInfoForApp against the provider's cache table. A name without a
 * row is looked up in the package manager and written back. A complete row is answered from the
 * table, and a row with an empty icon is rebuilt. A malformed name gets a placeholder. Rows are
 * written directly through the content resolver, so the cache meets them as if it had saved them
 * earlier.
 */
package de.beltano.circlelauncher.light;

import static de.beltano.circlelauncher.light.Fixtures.context;
import static de.beltano.circlelauncher.light.Fixtures.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

import de.beltano.circlelauncher.base.AppInfo;
import de.beltano.circlelauncher.base.CircleLauncherCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/**
 * The app info cache through the provider's cache table.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleLauncherCacheTest {

	/**
	 * Writes a row as the cache would find it, with the icon column holding image bytes: a PNG, or
	 * none at all.
	 */
	private static void cacheRow(String name, String label, byte[] icon) {
		ContentValues values = new ContentValues();
		values.put("_id", name.hashCode());
		values.put("name", name);
		values.put("label", label);
		values.put("icon", icon);
		context().getContentResolver().insert(Constants.CACHE_URI, values);
	}

	@Test
	public void missIsReadFromThePackageManagerAndCached() {
		String name = installApp("cache.miss", "Calendar");

		// No row exists yet, so the label comes from the installed activity.
		assertEquals("Calendar", CircleLauncherCache.getAppInfoForApp(context(), Constants.CACHE_URI, name).getAppLabel().toString());

		Cursor row = context().getContentResolver().query(Constants.CACHE_URI, new String[] { "name", "label" }, null, null, null);
		assertTrue(row.moveToFirst());
		assertEquals(name, row.getString(0));
		assertEquals("Calendar", row.getString(1));
		row.close();
	}

	@Test
	public void cachedRowIsReadBack() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4 x 4 PNG lets the decoded icon be recognised by its width.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		cacheRow("cache.hit#cache.hit.Main", "Cached label", png.toByteArray());

		AppInfo appInfo = CircleLauncherCache.getAppInfoForApp(context(), Constants.CACHE_URI, "cache.hit#cache.hit.Main");

		assertEquals("Cached label", appInfo.getAppLabel());
		assertEquals(4, appInfo.getAppIcon().getIntrinsicWidth());
	}

	@Test
	public void rowWithoutIconIsRebuiltFromThePackageManager() {
		String name = installApp("cache.empty", "Camera");
		// An empty icon makes the row count as incomplete, so the label comes from the package
		// manager rather than "Old label".
		cacheRow(name, "Old label", new byte[0]);

		assertEquals("Camera", CircleLauncherCache.getAppInfoForApp(context(), Constants.CACHE_URI, name).getAppLabel().toString());
	}

	@Test
	public void nameWithoutOneHashGetsThePlaceholder() {
		// Two hashes instead of one mean the name cannot be split into package and activity.
		AppInfo appInfo = CircleLauncherCache.getAppInfoForApp(context(), Constants.CACHE_URI, "cache.bad#a#b");

		assertEquals("", appInfo.getAppLabel());
		// Drawables are compared by constant state, since each getDrawable call yields a new
		// object.
		assertEquals(context().getDrawable(R.drawable.no_app_icon).getConstantState(), appInfo.getAppIcon().getConstantState());
	}
}
