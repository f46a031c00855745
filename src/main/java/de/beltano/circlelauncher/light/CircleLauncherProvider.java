/*
 * A content provider over one SQLite database with three tables, configuration, backup and cache.
 * Each table is addressed as a whole or as one row by appending its numeric _id. Every operation
 * maps the URI to its table through table(), and a row URI adds an _id condition to the caller's
 * selection. Inserts replace on an _id conflict, which lets a saved configuration overwrite the
 * previous one.
 */
package de.beltano.circlelauncher.light;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores the widgets' configurations, their backups and the app info cache; serves
 * Constants.CONFIGURATION_URI, BACKUP_URI and CACHE_URI, each table also by _id.
 * An insert into a table replaces the row with the same _id.
 */
public class CircleLauncherProvider extends ContentProvider {

	/**
	 * Match codes: a bare table path, versus a table path followed by a numeric id.
	 */
	private static final int TABLE = 1;
	private static final int ROW = 2;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// The same three names DatabaseHelper creates; the first path segment is used directly as
		// the table name in SQL.
		for (String table : new String[] { "configuration", "backup", "cache" }) {
			uriMatcher.addURI(Constants.AUTHORITY, table, TABLE);
			uriMatcher.addURI(Constants.AUTHORITY, table + "/#", ROW);
		}
	}

	private SQLiteOpenHelper databaseHelper;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, Constants.DATABASE_NAME, null, Constants.DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS configuration (_id INTEGER PRIMARY KEY, data TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS backup (_id INTEGER PRIMARY KEY, data TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS cache (_id INTEGER PRIMARY KEY, name TEXT, label TEXT, icon BLOB)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// the cache is rebuilt on demand; configurations and backups are kept
			db.execSQL("DROP TABLE IF EXISTS cache");
			// IF NOT EXISTS lets onCreate run again here without touching the kept tables.
			onCreate(db);
		}
	}

	@Override
	public boolean onCreate() {
		databaseHelper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Rejects any unmatched URI before its first path segment is used as a table name.
	 */
	private static String table(Uri uri) {
		if (uriMatcher.match(uri) == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return uri.getPathSegments().get(0);
	}

	private static String selection(Uri uri, String selection) {
		// For .../configuration/5 with selection "data IS NULL", this gives "(data IS NULL) AND
		// (_id=?)", and selectionArgs appends "5" as the last argument; with no selection it is
		// just "_id=?".
		return uriMatcher.match(uri) == ROW ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
	}

	private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
		return uriMatcher.match(uri) == ROW
				? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() })
				: selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return databaseHelper.getReadableDatabase().query(table(uri), projection, selection(uri, selection),
				selectionArgs(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// insertWithOnConflict returns -1 on failure, which is answered as null; otherwise the new
		// row id is appended to the given URI.
		long id = databaseHelper.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return databaseHelper.getWritableDatabase().update(table(uri), values, selection(uri, selection),
				selectionArgs(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return databaseHelper.getWritableDatabase().delete(table(uri), selection(uri, selection),
				selectionArgs(uri, selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
