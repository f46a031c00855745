/*
 * Holds the fixed strings and URIs for the light build: intent action names, the content-provider
 * authority, the database file name and version, and content URIs built from that authority.
 */
package de.beltano.circlelauncher.light;

import android.net.Uri;

import de.beltano.circlelauncher.base.BaseConstants;

public class Constants extends BaseConstants {
	/**
	 * Action string in another app's namespace, used for icon-picking intents.
	 */
	public static final String ACTION_ADW_PICK_ICON = "org.adw.launcher.icons.ACTION_PICK_ICON";
	
	public static final String APP_NAME = "de.beltano.circlelauncher.light";
	/**
	 * The authority is the same string as APP_NAME, and the URIs below are built from it.
	 */
	public static final String AUTHORITY = APP_NAME;
	public static final String DATABASE_NAME = "circlelauncher.light.db";
	public static final int DATABASE_VERSION = 9;

	public static final String ACTION_UPDATE_ALL = "de.beltano.circlelauncher.light.UPDATE_ALL";
	public static final String ACTION_UPDATE_CACHE = "de.beltano.circlelauncher.light.UPDATE_CACHE";
	public static final String ACTION_REBUILD_CACHE = "de.beltano.circlelauncher.light.REBUILD_CACHE";
	public static final String ACTION_RELOAD_BACKUP = "de.beltano.circlelauncher.RELOAD_BACKUP";

	public static final Uri CONFIGURATION_URI = Uri.parse("content://" + AUTHORITY + "/configuration");
	public static final Uri BACKUP_URI = Uri.parse("content://" + AUTHORITY + "/backup");
	public static final Uri CACHE_URI = Uri.parse("content://" + AUTHORITY + "/cache");

	public static final boolean LIGHT_VERSION = true;
}
