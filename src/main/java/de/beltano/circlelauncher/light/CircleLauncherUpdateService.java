/*
 * Handles one intent at a time on the IntentService worker thread. The update-cache and
 * reload-backup actions do their work and then fall through to rebuild every widget, the
 * update-all action only rebuilds, and any other action is ignored. Rebuilding asks each of the
 * four widget provider classes for its ids and pushes a fresh buildUpdate for each.
 */
package de.beltano.circlelauncher.light;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.google.gson.Gson;

import de.beltano.circlelauncher.base.CircleLauncherCache;
import de.beltano.circlelauncher.base.ConfigData;

/**
 * Background work for all widgets: refreshes the app info cache, restores the configurations
 * from their backups, and rebuilds the widgets.
 */
public class CircleLauncherUpdateService extends IntentService {

	public CircleLauncherUpdateService() {
		super(CircleLauncherUpdateService.class.getSimpleName());
	}

	/**
	 * Starts this service with the given intent, whose action selects the work.
	 */
	public static void enqueueWork(Context context, Intent intent) {
		context.startService(intent.setClass(context, CircleLauncherUpdateService.class));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if (Constants.ACTION_UPDATE_CACHE.equals(action)) {
			updateCache();
		} else if (Constants.ACTION_RELOAD_BACKUP.equals(action)) {
			reloadBackup();
		} else if (!Constants.ACTION_UPDATE_ALL.equals(action)) {
			return;
		}
		updateAllWidgets();
	}

	/**
	 * Reads the app info of every app item of every configuration anew.
	 */
	private void updateCache() {
		ContentResolver resolver = getContentResolver();
		Gson gson = new Gson();
		// The flag is set before the loop and cleared after it, so CircleLauncherCache can tell
		// that a refresh is running.
		CircleLauncherCache.setUpdatingCache(true);
		Cursor cursor = resolver.query(Constants.CONFIGURATION_URI, new String[] { "data" }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ConfigData configData = gson.fromJson(cursor.getString(0), ConfigData.class);
				// Contact configurations and empty item lists have no app entries to refresh.
				if (configData.type != 0 || configData.items.length() == 0) {
					continue;
				}
				for (String item : configData.items.split(":")) {
					// Each item is dropped from memory and from the cache table, whose row _id is
					// the name's hashCode, then loaded again by getAppInfoForApp.
					CircleLauncherCache.deleteAppInfo(item);
					resolver.delete(Constants.CACHE_URI, "_id=?", new String[] { String.valueOf(item.hashCode()) });
					CircleLauncherCache.getAppInfoForApp(this, Constants.CACHE_URI, item);
				}
			}
			cursor.close();
		}
		CircleLauncherCache.setUpdatingCache(false);
	}

	/**
	 * Writes every backup row back into the configurations.
	 */
	private void reloadBackup() {
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(Constants.BACKUP_URI, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				// The whole row, _id and data, is copied, and the replacing insert overwrites the
				// configuration with the same _id; configurations without a backup row are left as
				// they are.
				DatabaseUtils.cursorRowToContentValues(cursor, values);
				resolver.insert(Constants.CONFIGURATION_URI, values);
			}
			cursor.close();
		}
	}

	private void updateAllWidgets() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		Class<?>[] providers = { CircleLauncherWidget.class, CircleLauncherWidget1x2.class,
				CircleLauncherWidget2x1.class, CircleLauncherWidget2x2.class };
		for (Class<?> provider : providers) {
			for (int widgetId : appWidgetManager.getAppWidgetIds(new ComponentName(this, provider))) {
				// buildUpdate reads each widget's configuration afresh, so restored or recached
				// data shows at once.
				appWidgetManager.updateAppWidget(widgetId, CircleLauncherWidget.buildUpdate(this, widgetId));
			}
		}
	}
}
