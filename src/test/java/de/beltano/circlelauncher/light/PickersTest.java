/*
 * Goes through each picker the configuration starts. A menu entry starts the picker for a result,
 * and the test works its list or grid and presses its button. Fixtures.returnResult then hands the
 * answer back, after which the saved configuration is read. Apps are expected in label order,
 * contacts in the provider's order and colours at fixed grid positions. The last test builds the
 * icon picker alone in the full version and feeds it an icon bitmap.
 */
package de.beltano.circlelauncher.light;

import static de.beltano.circlelauncher.light.Fixtures.clickEntry;
import static de.beltano.circlelauncher.light.Fixtures.configure;
import static de.beltano.circlelauncher.light.Fixtures.context;
import static de.beltano.circlelauncher.light.Fixtures.installApp;
import static de.beltano.circlelauncher.light.Fixtures.returnResult;
import static de.beltano.circlelauncher.light.Fixtures.startedForResult;
import static de.beltano.circlelauncher.light.Fixtures.store;
import static de.beltano.circlelauncher.light.Fixtures.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;

import de.beltano.circlelauncher.base.ConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The pickers the configuration starts, and what it saves of their answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	private static final int WIDGET = 3;

	/**
	 * Clicks the row, which toggles its check in a multiple choice list.
	 */
	private static void check(ListView list, int position) {
		list.performItemClick(null, position, position);
	}

	@Test
	public void chosenAppsAreSavedAfterThoseChosenBefore() {
		String mail = installApp("org.example.mail", "Mail");
		String maps = installApp("org.example.maps", "Maps");
		installApp("org.example.notes", "Notes");
		ConfigData configData = new ConfigData();
		configData.items = maps;
		store(WIDGET, configData);
		Activity configure = configure(WIDGET).get();

		clickEntry((CircleLauncherWidgetConfigure) configure, 101);
		// With the default type, entry 101 starts the app picker.
		CircleLauncherSelectAppsActivity picker = startedForResult(configure, CircleLauncherSelectAppsActivity.class);
		ListView list = picker.getListView();
		// sorted by label, the app chosen before checked
		assertEquals(3, list.getCount());
		// Labels sort as Mail, Maps, Notes, so Maps, chosen before, is row 1 and Mail is row 0.
		assertTrue(list.isItemChecked(1));
		check(list, 0);
		picker.findViewById(R.id.button_ok).performClick();
		returnResult(configure, picker);

		// Maps stays first, and the newly checked Mail is appended after it.
		assertEquals(maps + ":" + mail, stored(WIDGET).items);
	}

	@Test
	public void chosenContactsAreSavedByLookupKey() {
		Fixtures.installContacts();
		ConfigData configData = new ConfigData();
		configData.type = 1;
		store(WIDGET, configData);
		Activity configure = configure(WIDGET).get();

		clickEntry((CircleLauncherWidgetConfigure) configure, 101);
		// With type 1 the same entry starts the contact picker instead.
		CircleLauncherSelectContactsActivity picker = startedForResult(configure, CircleLauncherSelectContactsActivity.class);
		// Row 1 is Ben, since the provider lists Anna before Ben.
		check(picker.getListView(), 1);
		picker.findViewById(R.id.button_ok).performClick();
		returnResult(configure, picker);

		// Contacts are saved by lookup key, not by id or name.
		assertEquals("key-ben", stored(WIDGET).items);
	}

	@Test
	public void movedItemIsSavedInItsNewPlace() {
		String mail = installApp("org.example.mail", "Mail");
		String maps = installApp("org.example.maps", "Maps");
		String notes = installApp("org.example.notes", "Notes");
		ConfigData configData = new ConfigData();
		configData.items = mail + ":" + maps + ":" + notes;
		store(WIDGET, configData);
		Activity configure = configure(WIDGET).get();

		// Entry 103 starts the sort picker with the stored order.
		clickEntry((CircleLauncherWidgetConfigure) configure, 103);
		CircleLauncherSortItemsActivity picker = startedForResult(configure, CircleLauncherSortItemsActivity.class);
		// Rows show labels, so Notes, the third item, is at position 2.
		assertEquals("Notes", picker.getListAdapter().getItem(2));
		check(picker.getListView(), 2);
		picker.findViewById(R.id.button_up).performClick();
		picker.findViewById(R.id.button_up).performClick();
		// Notes moves from 2 to 1 to 0; the third press at the top leaves it there.
		picker.findViewById(R.id.button_up).performClick();
		picker.findViewById(R.id.button_ok).performClick();
		returnResult(configure, picker);

		// The saved order keeps the full "package#activity" names.
		assertEquals(notes + ":" + mail + ":" + maps, stored(WIDGET).items);
	}

	@Test
	public void chosenColourIsSaved() {
		Activity configure = configure(WIDGET).get();

		clickEntry((CircleLauncherWidgetConfigure) configure, 201);
		// Entry 201 starts the icon picker.
		CircleLauncherSelectIconActivity picker = startedForResult(configure, CircleLauncherSelectIconActivity.class);
		GridView grid = (GridView) picker.findViewById(R.id.icon_grid);
		// the default colour 0x99cc33 is marked
		assertEquals(15, grid.getCheckedItemPosition());
		// Cell 11 holds 0x3366cc; the id passed is the one the adapter gives for that cell.
		grid.performItemClick(null, 11, grid.getAdapter().getItemId(11));
		returnResult(configure, picker);

		// The colour is stored without alpha.
		assertEquals(0x3366cc, stored(WIDGET).iconId);
	}

	@Test
	public void customIconInTheLightVersionOffersTheMarket() {
		Activity configure = configure(WIDGET).get();

		clickEntry((CircleLauncherWidgetConfigure) configure, 201);
		CircleLauncherSelectIconActivity picker = startedForResult(configure, CircleLauncherSelectIconActivity.class);
		picker.findViewById(R.id.button_custom_icon).performClick();
		// The picker's answer makes the configuration offer the market instead of a custom icon.
		returnResult(configure, picker);

		assertEquals(context().getString(R.string.dialog_title_market), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		// The id stays 0, so nothing was saved for the widget.
		assertEquals(0, stored(WIDGET).id);
	}

	@Test
	public void customIconInTheFullVersionIsSavedAsFile() {
		// With the light flag off, the custom icon button asks for an icon instead of refusing.
		Intent intent = new Intent(context(), CircleLauncherSelectIconActivity.class)
				.putExtra("de.beltano.circlelauncher.base.lightVersionExtra", false);
		CircleLauncherSelectIconActivity picker = Robolectric.buildActivity(CircleLauncherSelectIconActivity.class, intent).setup().get();

		picker.findViewById(R.id.button_custom_icon).performClick();
		// The request goes out as a pick-icon action, started for a result.
		Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Constants.ACTION_ADW_PICK_ICON, pick.getAction());
		// The answer carries the picked icon as a bitmap in the "icon" extra.
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("icon", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

		// The picker writes the bitmap to a file and returns its path.
		File icon = new File(shadowOf(picker).getResultIntent().getStringExtra("de.beltano.circlelauncher.base.iconPathExtra"));
		assertTrue(icon.isFile());
		// The file lies directly in the app's files directory.
		assertEquals(picker.getFilesDir(), icon.getParentFile());
	}
}
