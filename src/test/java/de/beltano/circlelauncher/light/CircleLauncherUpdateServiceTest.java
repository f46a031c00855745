/*
 * Runs two maintenance entries of the configuration menu end to end. Clicking the entry must start
 * CircleLauncherUpdateService, and the test then runs the service on that very intent on its own
 * thread. One test expects cached app labels to be read again. The other expects a saved backup to
 * replace the current configuration and refresh the widget.
 */
package de.beltano.circlelauncher.light;

import static de.beltano.circlelauncher.light.Fixtures.clickEntry;
import static de.beltano.circlelauncher.light.Fixtures.configure;
import static de.beltano.circlelauncher.light.Fixtures.context;
import static de.beltano.circlelauncher.light.Fixtures.installApp;
import static de.beltano.circlelauncher.light.Fixtures.store;
import static de.beltano.circlelauncher.light.Fixtures.stored;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import de.beltano.circlelauncher.base.CircleLauncherCache;
import de.beltano.circlelauncher.base.ConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The maintenance entries of the configuration, handled by the update service.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleLauncherUpdateServiceTest {

	/**
	 * Clicks the menu entry and lets the service handle the work it was given.
	 */
	private static void runEntry(int widgetId, int entryId) {
		// Opening the configuration for the widget id gives the entry a widget to work on.
		CircleLauncherWidgetConfigure configure = configure(widgetId).get();
		clickEntry(configure, entryId);
		// The click starts the service instead of doing the work itself, so the started intent is
		// taken from the activity and checked.
		Intent work = shadowOf(configure).getNextStartedService();
		assertEquals(new ComponentName(context(), CircleLauncherUpdateService.class), work.getComponent());
		// handleIntent runs the service's work synchronously, so its effects are visible right
		// after.
		Robolectric.buildIntentService(CircleLauncherUpdateService.class, work).handleIntent();
	}

	@Test
	public void updateAppCacheReadsChangedLabels() {
		String app = installApp("update.cache", "Old name");
		ConfigData configData = new ConfigData();
		configData.items = app;
		store(4, configData);
		// This first read leaves a cached row holding "Old name".
		assertEquals("Old name", CircleLauncherCache.getAppInfoForApp(context(), Constants.CACHE_URI, app).getAppLabel().toString());

		// installApp reuses the registered activity and only changes its label.
		installApp("update.cache", "New name");
		// After entry 316 for widget 4, the cache is expected to answer the new label.
		runEntry(4, 316);

		assertEquals("New name", CircleLauncherCache.getAppInfoForApp(context(), Constants.CACHE_URI, app).getAppLabel().toString());
	}

	@Test
	public void restoreBackupBringsBackTheSavedConfiguration() {
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context()));
		// A 2x2 widget runs the size subclass through the widget host.
		int widgetId = host.createWidget(CircleLauncherWidget2x2.class, R.layout.widget);
		ConfigData configData = new ConfigData();
		configData.label = "Office";
		store(widgetId, configData);
		// saving writes the backup too
		clickEntry(configure(widgetId).get(), 102);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		// The same object is stored again with a new label, so only the backup still holds
		// "Office".
		configData.label = "Changed";
		store(widgetId, configData);
		runEntry(widgetId, 317);

		assertEquals("Office", stored(widgetId).label);
		// The widget's view shows the restored label as well.
		assertEquals("Office", ((TextView) host.getViewFor(widgetId).findViewById(R.id.widget_label)).getText().toString());
	}
}
