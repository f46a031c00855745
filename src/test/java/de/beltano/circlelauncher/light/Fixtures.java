/*
 * Gathers the helpers the tests share. Configurations go into the provider's configuration table
 * as Gson JSON and come back through CircleLauncherWidget.readConfigData, so tests see what the
 * app reads. Apps are registered with Robolectric's package manager as launcher activities, and
 * contacts come from a small provider. User steps, such as clicking a menu entry or answering a
 * picker, work on activities built by Robolectric. startedForResult and returnResult belong
 * together: the first only peeks at the pending start, and the second consumes it.
 */
package de.beltano.circlelauncher.light;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListAdapter;

import com.google.gson.Gson;

import de.beltano.circlelauncher.base.ConfigData;
import de.beltano.circlelauncher.base.list.EntryItem;
import de.beltano.circlelauncher.base.list.Item;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the tests share: stored configurations, installed apps, and the steps of a user.
 */
final class Fixtures {

	/**
	 * The Robolectric application, fresh for each test.
	 */
	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The widget id is the row key, and the whole configuration is one JSON string in the data
	 * column.
	 */
	static void store(int widgetId, ConfigData configData) {
		ContentValues values = new ContentValues();
		values.put("_id", widgetId);
		values.put("data", new Gson().toJson(configData));
		context().getContentResolver().insert(Constants.CONFIGURATION_URI, values);
	}

	/**
	 * Reads through the app's own reader, so a test checks exactly what the widget and the
	 * launcher would load.
	 */
	static ConfigData stored(int widgetId) {
		return CircleLauncherWidget.readConfigData(context(), widgetId);
	}

	/**
	 * Installs a launchable app with one activity, PACKAGE.Main, and answers "package#activity".
	 */
	static String installApp(String packageName, String label) {
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		// addActivityIfNotPresent returns the already registered activity on a second call, so
		// installing the same package again just changes its label.
		ActivityInfo activityInfo = shadowOf(context().getPackageManager()).addActivityIfNotPresent(component);
		activityInfo.nonLocalizedLabel = label;
		// The MAIN and LAUNCHER filter makes the activity show up where launchable apps are
		// queried. For example, installApp("a.one", "One") answers "a.one#a.one.Main".
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context().getPackageManager()).addIntentFilterForActivity(component, filter);
		return packageName + "#" + component.getClassName();
	}

	static ActivityController<CircleLauncherWidgetConfigure> configure(int widgetId) {
		Intent intent = new Intent(context(), CircleLauncherWidgetConfigure.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// setup takes the activity through create, start and resume, so its menu and start-up
		// dialogs exist on return.
		return Robolectric.buildActivity(CircleLauncherWidgetConfigure.class, intent).setup();
	}

	/**
	 * Clicks the menu entry with this id.
	 */
	static void clickEntry(ListActivity activity, int entryId) {
		ListAdapter adapter = activity.getListAdapter();
		// Positions include the section rows, so the click position i matches the row in the list.
		for (int i = 0; i < adapter.getCount(); i++) {
			Item item = (Item) adapter.getItem(i);
			// Section rows are skipped before the cast, since only entries carry an id.
			if (!item.isSection() && ((EntryItem) item).id == entryId) {
				// No view is passed; the position also serves as the row id.
				activity.getListView().performItemClick(null, i, i);
				return;
			}
		}
		// Failing here keeps a wrong id from passing as a click that did nothing.
		throw new AssertionError("no menu entry " + entryId);
	}

	/**
	 * Starts the activity the caller started for a result last.
	 */
	static <T extends Activity> T startedForResult(Activity caller, Class<T> activityClass) {
		// Only peeks, leaving the start pending for returnResult to consume afterwards.
		ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
		if (started == null || !started.intent.getComponent().getClassName().equals(activityClass.getName())) {
			throw new AssertionError("not started: " + activityClass.getSimpleName());
		}
		// The picker is built from the very intent the caller sent, so it sees the same extras.
		return Robolectric.buildActivity(activityClass, started.intent).setup().get();
	}

	/**
	 * Hands the result of the finished activity back to the caller that started it.
	 */
	static void returnResult(Activity caller, Activity finished) {
		// Consumes the start peeked by startedForResult; with nothing pending, started is null and
		// this fails.
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		// The caller's onActivityResult gets the code and intent the finished activity set.
		shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/**
	 * Draws the view once, as the screen does; the launcher lays its items out then. Answers the drawing.
	 */
	static Bitmap draw(View view) {
		// The view must already have a size, since Bitmap.createBitmap rejects a width or height
		// of 0.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen;
	}

	/**
	 * The contacts provider of a phone with two contacts, neither with a photo.
	 */
	public static class Contacts extends ContentProvider {
		/**
		 * Each row holds an id, a lookup key and a display name.
		 */
		private static final String[][] CONTACTS = { { "1", "key-anna", "Anna" }, { "2", "key-ben", "Ben" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Columns follow the caller's projection.
			MatrixCursor cursor = new MatrixCursor(projection);
			String path = uri.getPath();
			for (String[] contact : CONTACTS) {
				// The path "/contacts" lists both contacts; otherwise a path ending in an id or
				// lookup key matches one, so ".../key-ben" yields only Ben.
				if (path.equals("/contacts") || path.endsWith("/" + contact[0]) || path.endsWith("/" + contact[1])) {
					MatrixCursor.RowBuilder row = cursor.newRow();
					for (String column : projection) {
						// Any column other than id, lookup key and display name stays null, so no
						// contact has a photo.
						row.add(column.equals(ContactsContract.Contacts._ID) ? contact[0]
								: column.equals(ContactsContract.Contacts.LOOKUP_KEY) ? contact[1]
								: column.equals(ContactsContract.Contacts.DISPLAY_NAME) ? contact[2] : null);
					}
				}
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	static void installContacts() {
		// Registers the provider under the contacts authority, so the app's contact queries reach
		// it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}
}
