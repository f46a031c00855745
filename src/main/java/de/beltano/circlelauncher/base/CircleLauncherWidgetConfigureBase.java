/*
 * Holds one widget's configuration as a ConfigData object, together with the menu that edits it.
 * Each change writes the whole object back through saveConfiguration. updateMenuStructure fills
 * the list with section headings and numbered entries. onListItemClick reacts to an entry by its
 * id, and onActivityResult takes the item list answered by a picker or sorter activity.
 * configurationUri, backupUri and widgetId must be set before the first save, since
 * saveConfiguration writes to both URIs under widgetId.
 */
package de.beltano.circlelauncher.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;

import de.beltano.circlelauncher.base.list.EntryAdapter;
import de.beltano.circlelauncher.base.list.EntryItem;
import de.beltano.circlelauncher.base.list.Item;
import de.beltano.circlelauncher.base.list.SectionItem;

import java.util.ArrayList;

/**
 * The widget configuration: a sectioned menu of the settings of one widget, whose configuration
 * is stored as JSON under configurationUri and backupUri.
 */
public abstract class CircleLauncherWidgetConfigureBase extends ListActivity {

	protected boolean isLightVersion = true;
	/**
	 * Target of saveConfiguration; the provider's insert replaces any row with the same _id
	 * instead of adding one.
	 */
	protected Uri configurationUri;
	protected Uri backupUri;
	/**
	 * Stays INVALID_APPWIDGET_ID until a subclass sets it; a save before that stores the row under
	 * that _id.
	 */
	protected int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	protected ConfigData configData = new ConfigData();
	protected AdditionalConfigData additionalConfigData = new AdditionalConfigData();
	/**
	 * One instance serialises configData for every save.
	 */
	protected Gson gson = new Gson();

	/**
	 * Builds the menu of the given page; page 1 is the main menu.
	 */
	protected void updateMenuStructure(int page) {
		// Any page other than 1 leaves this list empty, so the menu shows no rows.
		ArrayList<Item> items = new ArrayList<Item>();
		if (page == 1) {
			items.add(new SectionItem(getString(R.string.menu_section_launcher)));
			// These numeric ids are what onListItemClick matches on; they are grouped by section,
			// 1xx for the launcher, 2xx for the widget and 3xx for maintenance.
			items.add(new EntryItem(100, getString(R.string.menu_launcher_type)));
			items.add(new EntryItem(101, getString(R.string.menu_choose_items)));
			items.add(new EntryItem(102, getString(R.string.menu_launcher_style)));
			items.add(new EntryItem(103, getString(R.string.menu_sort_items)));
			items.add(new SectionItem(getString(R.string.menu_section_widget)));
			items.add(new EntryItem(201, getString(R.string.menu_widget_icon)));
			items.add(new SectionItem(getString(R.string.menu_section_maintenance)));
			items.add(new EntryItem(316, getString(R.string.menu_update_cache)));
			items.add(new EntryItem(317, getString(R.string.menu_restore_backup)));
		}
		// A new adapter on each call replaces the whole previous list.
		setListAdapter(new EntryAdapter(this, items));
	}

	/**
	 * Stores the configuration of this widget, and a copy of it as its backup.
	 */
	protected void saveConfiguration() {
		// Copies widgetId into the object before serialising, so the JSON carries the same id as
		// the _id column.
		configData.id = widgetId;
		ContentValues values = new ContentValues();
		values.put("_id", widgetId);
		values.put("data", gson.toJson(configData));
		ContentResolver resolver = getContentResolver();
		// Both inserts use the same values, so after every save the backup row mirrors the
		// configuration row.
		resolver.insert(configurationUri, values);
		resolver.insert(backupUri, values);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// EntryAdapter disables section rows, and the isSection check still guards the cast to
		// EntryItem.
		Item item = (Item) l.getAdapter().getItem(position);
		if (!item.isSection() && ((EntryItem) item).id == 100) {
			// launcher type dialog
			new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_title_launcher_type)
					.setItems(getResources().getTextArray(R.array.selection_launcher_type),
							new DialogInterface.OnClickListener() {
								// which is the index of the chosen line in selection_launcher_type
								// and is stored as type as it is; CircleLauncherActivity treats 0
								// as apps and any other value as contacts.
								public void onClick(DialogInterface dialog, int which) {
									configData.type = which;
									saveConfiguration();
								}
							})
					.show();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 is built here; other ids go to the platform default.
		if (id == 1) {
			// what's new dialog
			return new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_title_whats_new)
					.setMessage(R.string.dialog_message_whats_new)
					.setPositiveButton(R.string.button_ok, null)
					.create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled picker, or one that returns no intent, leaves the configuration untouched.
		if (resultCode != RESULT_OK || intent == null) {
			return;
		}
		String items = null;
		// Each request code reads its own extra key; any other code leaves items null, so nothing
		// is saved.
		switch (requestCode) {
			case 1: items = intent.getStringExtra("de.beltano.circlelauncher.base.selectedAppsExtra"); break;
			case 2: items = intent.getStringExtra("de.beltano.circlelauncher.base.selectedContactsExtra"); break;
			case 7: items = intent.getStringExtra("de.beltano.circlelauncher.base.sortedItemsExtra"); break;
		}
		if (items != null) {
			// The answer replaces the whole colon-joined item list rather than merging with it.
			configData.items = items;
			saveConfiguration();
		}
	}
}
