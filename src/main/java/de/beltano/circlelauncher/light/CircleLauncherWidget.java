/*
 * Builds each widget's RemoteViews from its stored configuration and attaches a pending intent
 * that opens CircleLauncherActivity for that widget. readConfigData is shared with the launcher
 * activity and the update service, so all three read the same row and fall back to the same
 * defaults.
 */
package de.beltano.circlelauncher.light;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import de.beltano.circlelauncher.base.ConfigData;

/**
 * The home-screen widget: shows the configured icon and label; a tap opens the launcher for this
 * widget.
 */
public class CircleLauncherWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int widgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(widgetId, buildUpdate(context, widgetId));
		}
	}

	/**
	 * Reads the stored configuration of a widget, or the defaults when none is stored.
	 */
	public static ConfigData readConfigData(Context context, int widgetId) {
		ConfigData configData = null;
		Cursor cursor = context.getContentResolver().query(
				ContentUris.withAppendedId(Constants.CONFIGURATION_URI, widgetId), null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// The row URI for this id returns at most its one row, whose data column holds the
				// JSON.
				configData = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("data")), ConfigData.class);
			}
			cursor.close();
		}
		// A missing row, or JSON that parses to null, yields a fresh ConfigData with its default
		// values.
		return configData != null ? configData : new ConfigData();
	}

	public static RemoteViews buildUpdate(Context context, int widgetId) {
		ConfigData configData = readConfigData(context, widgetId);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);

		// A saved custom icon file takes precedence; otherwise the white icon resource is tinted
		// with iconId.
		if (configData.iconPath.length() > 0) {
			views.setImageViewBitmap(R.id.widget_icon, BitmapFactory.decodeFile(configData.iconPath));
		} else {
			views.setImageViewResource(R.id.widget_icon, R.drawable.icon_ffffff_view);
			// The OR forces full opacity: iconId 0x336699 gives the filter colour 0xFF336699.
			views.setInt(R.id.widget_icon, "setColorFilter", 0xFF000000 | configData.iconId);
		}
		views.setTextViewText(R.id.widget_label, configData.label);

		// the data makes the intent of each widget distinct; the host adds the source bounds
		Intent launcherIntent = new Intent(context, CircleLauncherActivity.class);
		launcherIntent.setData(ContentUris.withAppendedId(Constants.CONFIGURATION_URI, widgetId));
		launcherIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The widget id as request code, together with the distinct data, keeps one pending intent
		// per widget, so FLAG_UPDATE_CURRENT never overwrites another widget's extras;
		// FLAG_MUTABLE is what lets the host fill in the bounds.
		views.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(context, widgetId, launcherIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
		return views;
	}
}
