/*
 * Exercises CircleLauncherWidgetConfigure, the menu list a home screen opens for a widget. It
 * covers how the menu reads the stored configuration, what it saves for menu entries and picker
 * results, and which dialogs it shows on start. Entries are chosen by id through
 * Fixtures.clickEntry and dialog items by position. Saved data is read back with the app's own
 * reader. The start-up dialogs depend on values in the light package's shared preferences, which
 * two tests set before starting.
 */
package de.beltano.circlelauncher.light;

import static de.beltano.circlelauncher.light.Fixtures.clickEntry;
import static de.beltano.circlelauncher.light.Fixtures.configure;
import static de.beltano.circlelauncher.light.Fixtures.context;
import static de.beltano.circlelauncher.light.Fixtures.store;
import static de.beltano.circlelauncher.light.Fixtures.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import de.beltano.circlelauncher.base.ConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric gives each test a fresh application, so preferences, provider tables and recorded
 * dialogs begin empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleLauncherWidgetConfigureTest {

	private static final int WIDGET = 7;

	@Test
	public void opensWithTheStoredConfigurationAndTheMenu() {
		ConfigData configData = new ConfigData();
		configData.label = "Office";
		configData.items = "a#b";
		store(WIDGET, configData);

		CircleLauncherWidgetConfigure configure = configure(WIDGET).get();

		// Ten rows count both the section headers and the entries of the menu.
		assertEquals(10, configure.getListAdapter().getCount());
		// The result is OK from the start, so the home screen keeps the widget even if the user
		// leaves without saving.
		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
		// first start of this version: the what's new dialog
		assertEquals(context().getString(R.string.dialog_title_whats_new), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// the stored configuration was read: saving keeps it
		clickEntry(configure, 102);
		// Item 0 of entry 102's dialog saves, and the row then holds what was read rather than
		// defaults.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("Office", stored(WIDGET).label);
		assertEquals("a#b", stored(WIDGET).items);
	}

	@Test
	public void withoutWidgetIdCancelsAndFinishes() {
		// Without EXTRA_APPWIDGET_ID the activity has no widget to configure.
		CircleLauncherWidgetConfigure configure = Robolectric.buildActivity(CircleLauncherWidgetConfigure.class).setup().get();

		assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
		assertTrue(configure.isFinishing());
	}

	@Test
	public void launcherTypeIsSaved() {
		CircleLauncherWidgetConfigure configure = configure(WIDGET).get();

		clickEntry(configure, 100);
		// Item 1 of entry 100's dialog chooses type 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		assertEquals(1, stored(WIDGET).type);
		// Saving also writes the widget id into the configuration.
		assertEquals(WIDGET, stored(WIDGET).id);
	}

	@Test
	public void lightVersionKeepsTheCircleStyleAndOffersTheMarket() {
		CircleLauncherWidgetConfigure configure = configure(WIDGET).get();

		clickEntry(configure, 102);
		// Item 1 asks for a style the light version refuses, so the market dialog appears instead
		// of a save.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		AlertDialog market = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context().getString(R.string.dialog_title_market), shadowOf(market).getTitle());
		// The configuration table has no rows, so the refusal wrote nothing.
		Cursor rows = configure.getContentResolver().query(Constants.CONFIGURATION_URI, null, null, null, null);
		assertEquals("nothing saved", 0, rows.getCount());
		rows.close();

		// the billing stand-in answers unpaid: still light
		market.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button posted before the next click.
		shadowOf(Looper.getMainLooper()).idle();
		clickEntry(configure, 102);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(context().getString(R.string.dialog_title_market), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());

		// Item 0 is the style the light version keeps, saved as style 0.
		clickEntry(configure, 102);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, stored(WIDGET).style);
		assertEquals(WIDGET, stored(WIDGET).id);
	}

	@Test
	public void ratingDialogAfterSevenLaunchesAndThreeDays() {
		// These preferences live under the light package name.
		SharedPreferences preferences = context().getSharedPreferences("de.beltano.circlelauncher.light", Context.MODE_PRIVATE);
		// lastVersion is set so no what's new dialog competes. This start raises the count of six
		// to seven, and the first launch lies four days back, past the three days.
		preferences.edit().putInt("lastVersion", 1).putLong("launchCount", 6)
				.putLong("dateFirstLaunch", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();

		configure(WIDGET);

		AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context().getString(R.string.dialog_title_rate), shadowOf(rating).getTitle());
		// The negative button is expected to store dontShowRating once its posted work has run.
		rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(preferences.getBoolean("dontShowRating", false));
	}

	@Test
	public void ratingDialogWaitsForThreeDays() {
		// Same count as above, but the first launch is now, so three days have not passed.
		context().getSharedPreferences("de.beltano.circlelauncher.light", Context.MODE_PRIVATE).edit()
				.putInt("lastVersion", 1).putLong("launchCount", 6).putLong("dateFirstLaunch", System.currentTimeMillis()).commit();

		configure(WIDGET);

		// No dialog at all: neither the rating nor the what's new dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void resultsOfTheItemPickersAreSaved() {
		CircleLauncherWidgetConfigure configure = configure(WIDGET).get();

		// Request code 1 carries chosen apps, 7 sorted items and 2 chosen contacts; each result
		// replaces the stored items outright.
		configure.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("de.beltano.circlelauncher.base.selectedAppsExtra", "a#A:b#B"));
		assertEquals("a#A:b#B", stored(WIDGET).items);
		configure.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("de.beltano.circlelauncher.base.sortedItemsExtra", "b#B:a#A"));
		assertEquals("b#B:a#A", stored(WIDGET).items);
		configure.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("de.beltano.circlelauncher.base.selectedContactsExtra", "k1:k2"));
		assertEquals("k1:k2", stored(WIDGET).items);
		// A cancelled result is ignored even though it carries an extra.
		configure.onActivityResult(2, Activity.RESULT_CANCELED, new Intent().putExtra("de.beltano.circlelauncher.base.selectedContactsExtra", "k3"));
		assertEquals("k1:k2", stored(WIDGET).items);
		// Handling results keeps the menu open.
		assertFalse(configure.isFinishing());
	}
}
