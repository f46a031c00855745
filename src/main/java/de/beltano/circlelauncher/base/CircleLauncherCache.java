/*
 * Resolves launcher entries keyed by a "package#activity" string through a static in-memory map,
 * then rows behind a content-provider URI, then the package manager, whose result is saved back as
 * a row. Every resolved entry, fallbacks included, stays in the map until deleteAppInfo removes
 * it. Contact entries live in a separate map filled only by addContactInfo, and the two updating
 * flags are merely stored and returned.
 */
package de.beltano.circlelauncher.base;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class CircleLauncherCache {
	
	@SuppressWarnings("unused")
	private static final String TAG = CircleLauncherCache.class.getSimpleName();

	/**
	 * Both maps are created lazily on first use, so readers must allow for a null map.
	 */
	private static HashMap<String, AppInfo> appInfoCache = null;
	private static HashMap<String, ContactInfo> contactInfoCache = null;
	
	private static boolean updatingCache = false;
	private static boolean updatingContactCache = false;

	/**
	 * Checks the map, then the cache row, then the package manager; the returned entry is
	 * non-null, and lookups that fail give an empty label with the placeholder icon.
	 */
	public static AppInfo getAppInfoForApp(Context context, Uri cacheUri, String appName) {
		AppInfo returnValue = new AppInfo();	

		if (appInfoCache == null) {
			appInfoCache = new HashMap<String, AppInfo>();
		}

		if (appInfoCache.containsKey(appName)) {
			returnValue = appInfoCache.get(appName);
		} else {			
			// check if appInfo is in cache
			Cursor dbCursor = null;
			ContentResolver contentResolver = context.getContentResolver();
			try {
				// The row id is appName.hashCode(), the same _id written on insert below, so this
				// finds the row saved on an earlier miss.
				dbCursor = contentResolver.query(cacheUri, null,
						"_id=" + appName.hashCode(),
						null, null);

				if (dbCursor != null && dbCursor.moveToFirst()) {

					returnValue
							.setAppName(dbCursor.getString(dbCursor
									.getColumnIndex("name")));
					returnValue
							.setAppLabel(dbCursor.getString(dbCursor
									.getColumnIndex("label")));

					try {
						byte[] iconAsByteArray = dbCursor.getBlob(dbCursor
								.getColumnIndex("icon"));

						// An empty blob is saved when the icon was not a BitmapDrawable, so such
						// rows count as misses and are rebuilt from the package manager whenever
						// the map lacks them.
						if (iconAsByteArray != null && iconAsByteArray.length > 0) {
							returnValue.setAppIcon(new BitmapDrawable(BitmapFactory
									.decodeByteArray(iconAsByteArray, 0,
											iconAsByteArray.length)));
						} else {
							returnValue = null;
						}
					} catch (Exception e) {
						returnValue = null;
					}
				} else {
					returnValue = null;
				}
			} catch (Exception e) {
				// a failed query counts as a miss, so the entry is read from the package manager below
				returnValue = null;
			} finally {
				if (dbCursor != null) {
					dbCursor.close();
				}
			}

			// get appInfo from Android
			if (returnValue == null) {
				returnValue = new AppInfo();
				returnValue.setAppName(appName);

				PackageManager packageManager = context.getPackageManager();
				try {
					// The name must split into exactly two parts, e.g.
					// "com.example#com.example.Main" gives package com.example and class
					// com.example.Main; a name with no '#' or with two of them gets the fallback.
					String[] compParts = appName.split("#");
					if (compParts.length == 2) {
						ComponentName component = new ComponentName(compParts[0], compParts[1]);
						ActivityInfo activityInfo = packageManager.getActivityInfo(component, 0);
						returnValue.setAppLabel(activityInfo.loadLabel(packageManager));

						returnValue.setAppIcon(packageManager.getActivityIcon(component));

						// add to cache-db
						byte[] iconAsByteArray = new byte[0];
						if (returnValue.getAppIcon() != null
								&& returnValue.getAppIcon() instanceof BitmapDrawable) {
							Bitmap iconAsBitmap = ((BitmapDrawable) returnValue
									.getAppIcon()).getBitmap();
							ByteArrayOutputStream output_stream = new ByteArrayOutputStream();
							// PNG ignores the quality value and is lossless, so decodeByteArray
							// above restores the same pixels.
							iconAsBitmap.compress(Bitmap.CompressFormat.PNG, 100, output_stream);
							iconAsByteArray = output_stream.toByteArray();
						}

						ContentValues values = new ContentValues();
						values.put("_id", appName.hashCode());
						values.put("name", appName);
						values.put("label", returnValue
								.getAppLabel().toString());
						values.put("icon", iconAsByteArray);

						contentResolver.insert(cacheUri, values);
					} else {
						returnValue.setAppLabel("");
						returnValue.setAppIcon(context.getResources().getDrawable(R.drawable.no_app_icon));
					}
				} catch (PackageManager.NameNotFoundException e) {
					returnValue.setAppLabel("");
					returnValue.setAppIcon(context.getResources().getDrawable(R.drawable.no_app_icon));
				}
			}

			appInfoCache.put(appName, returnValue);
		}

		return returnValue;
	}

	public static void addAppInfo(AppInfo appInfo) {
		if (appInfoCache == null) {
			appInfoCache = new HashMap<String, AppInfo>();
		}

		// Keyed by the entry's own name, so it replaces anything stored under that name; the name
		// must be set first.
		appInfoCache.put(appInfo.getAppName().toString(), appInfo);
	}

	public static void deleteAppInfo(String appName) {
		if (appInfoCache != null) {
			appInfoCache.remove(appName);
		}
	}

	public static boolean isUpdatingCache() {
		return updatingCache;
	}

	/**
	 * Only stored here; no lookup in this class consults it.
	 */
	public static void setUpdatingCache(boolean updatingCache) {

		CircleLauncherCache.updatingCache = updatingCache;
	}

	/**
	 * Returns null when the map was never created or lacks the id; unlike apps, there is no
	 * provider fallback.
	 */
	public static ContactInfo getContactInfo(String contactId) {
		ContactInfo returnValue = null;

		if (contactInfoCache != null && contactInfoCache.containsKey(contactId)) {
			returnValue = contactInfoCache.get(contactId); 
		}

		return returnValue;
	}

	public static void addContactInfo(String contactId, ContactInfo contactInfo) {
		if (contactInfoCache == null) {
			contactInfoCache = new HashMap<String, ContactInfo>();
		}

		contactInfoCache.put(contactId, contactInfo);
	}

	public static boolean isUpdatingContactCache() {
		return updatingContactCache;
	}

	public static void setUpdatingContactCache(boolean updatingContactCache) {
		CircleLauncherCache.updatingContactCache = updatingContactCache;
	}
}
