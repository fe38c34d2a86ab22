/*
 * Serves MediaStore URIs from an in-memory SQLite database with identical video and audio tables.
 * It answers queries and inserts, and its update and delete change nothing. Tests register it with
 * Robolectric.setupContentProvider under MediaStore.AUTHORITY before using the content resolver.
 */
package com.galvolix.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The host's MediaStore for tests: the external video and audio tables, in an SQLite database.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Both tables share one column set, so any MediaStore column a test or the app reads must be
     * listed here.
     */
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, "
            + "bucket_display_name TEXT, bucket_id INTEGER, _data TEXT, date_modified INTEGER, _size INTEGER, "
            + "duration INTEGER, mime_type TEXT, artist TEXT, album TEXT, album_id INTEGER)";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video " + COLUMNS);
        db.execSQL("CREATE TABLE audio " + COLUMNS);
        return true;
    }

    /**
     * Takes the table from the second path segment. For the external video URI the segments are
     * external, video and media, so the table is video.
     */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Grouping is not supported, while the projection, selection and sort order pass straight
        // through to SQLite.
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, or -1 on failure, and that number is appended to the
        // URI.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
