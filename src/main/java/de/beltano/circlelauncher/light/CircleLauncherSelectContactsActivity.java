package de.beltano.circlelauncher.light;

import android.database.Cursor;
import android.provider.ContactsContract;

import de.beltano.circlelauncher.base.AppInfo;

import java.util.List;

/**
 * Lets the user check the contacts to show in the launcher; answers their lookup keys.
 */
public class CircleLauncherSelectContactsActivity extends CircleLauncherSelectAppsActivity {

	/**
	 * Replaces the inherited extra name, so the base class answers the checked contacts under the
	 * contacts key instead of the apps key.
	 */
	public CircleLauncherSelectContactsActivity() {
		selectedExtra = "de.beltano.circlelauncher.base.selectedContactsExtra";
	}

	/**
	 * Adds the contacts, named by their lookup keys.
	 */
	@Override
	protected void loadItems(List<AppInfo> items) {
		// Column order matters: getString(0) is the lookup key and getString(1) the display name.
		Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// The lookup key goes into the app name, which is the field kept as the item.
				AppInfo contact = new AppInfo();
				contact.setAppName(cursor.getString(0));
				contact.setAppLabel(cursor.getString(1));
				items.add(contact);
			}
			cursor.close();
		}
	}
}
