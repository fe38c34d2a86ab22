/*
 * Builds cursor loaders that query the platform MediaStore for video or audio rows with a positive
 * duration. The rows can be filtered by a title substring and ordered by one of eight sort codes.
 * The two public factories pass a fixed type code into buildLoader. It assembles the selection,
 * its arguments, the sort clause, the content URI and the column list, then constructs the loader.
 * At load time forceLoad and loadInBackground both check storage permission first.
 * loadInBackground also returns null when the search text contains a percent sign, so consumers
 * must handle a null cursor.
 */
package com.galvolix.mediapicker.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Video.VideoColumns;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;

import java.util.ArrayList;

/**
 * Cursor loader for audio and video media.
 */
public class MediaCursorLoader extends CursorLoader {
    /**
     * The raw search text, kept so loadInBackground can test it for a percent sign; it may be null
     * or empty.
     */
    private String query;

    private MediaCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                              String sortOrder, String query) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.query = query;
    }

    /**
     * dataType 0 selects video and 1 selects audio; any other value throws
     * IllegalArgumentException. Example: query "rain" gives the selection "(duration > 0) AND
     * (TITLE LIKE ?)" with the single argument "%rain%". A null or empty query leaves only the
     * duration clause and null arguments.
     */
    private static Loader<Cursor> buildLoader(Context context, int dataType, String query, int sortType) {
        String selection;
        String[] selectionArgs = null;
        // This clause is part of every selection, so rows whose duration is zero, negative or NULL
        // never appear.
        final String selectionFinal = "(duration > 0)";
        if (!TextUtils.isEmpty(query)) {
            ArrayList<String> args = new ArrayList<>();
            // The text is bound as an argument rather than concatenated, but inside the LIKE
            // pattern a typed percent sign would still act as a wildcard, which is why
            // loadInBackground drops such queries.
            selection = selectionFinal + " AND (TITLE LIKE ?)";
            args.add("%" + query + "%");

            selectionArgs = args.toArray(new String[args.size()]);
        } else {
            selection = selectionFinal;
        }
        String sortOrder = getSortOrder(sortType);

        Uri contentUri;
        String[] projection;

        switch (dataType) {
            case 0:
                contentUri = VideoProjection.contentUri;
                projection = VideoProjection.projection;
                break;
            case 1:
                contentUri = AudioProjection.contentUri;
                projection = AudioProjection.projection;
                break;
            default:
                throw new IllegalArgumentException(dataType + " is unknown data type");
        }

        // The query is passed along only for the percent-sign check; filtering itself is done by
        // the selection built above.
        return new MediaCursorLoader(context, contentUri, projection, selection, selectionArgs, sortOrder, query);
    }

    /**
     * Fixed code 1 routes to the audio URI and projection.
     */
    public static Loader<Cursor> createAudioLoader(Context context, String query, int sortType) {
        return buildLoader(context, 1, query, sortType);
    }

    /**
     * Maps sortType 0 to 7 onto date modified, title, duration and size, descending for even codes
     * and ascending for odd ones. Example: 5 gives "duration ASC". Any other code keeps the
     * initial value, date modified descending, the same as code 0.
     */
    private static String getSortOrder(int sortType) {
        String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
        switch (sortType) {
            case 0:
                sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
                break;
            case 1:
                sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " ASC";
                break;
            case 2:
                sortOrder = MediaStore.MediaColumns.TITLE + " DESC";
                break;
            case 3:
                sortOrder = MediaStore.MediaColumns.TITLE + " ASC";
                break;
            case 4:
                // The audio duration constant is used here even when the loader queries video.
                sortOrder = AudioColumns.DURATION + " DESC";
                break;
            case 5:
                sortOrder = AudioColumns.DURATION + " ASC";
                break;
            case 6:
                sortOrder = MediaStore.MediaColumns.SIZE + " DESC";
                break;
            case 7:
                sortOrder = MediaStore.MediaColumns.SIZE + " ASC";
                break;
        }
        return sortOrder;
    }

    /**
     * Fixed code 0 routes to the video URI and projection.
     */
    public static Loader<Cursor> createVideoLoader(Context context, String query, int sortType) {
        return buildLoader(context, 0, query, sortType);
    }

    /**
     * Without storage permission no background load is started at all.
     */
    @Override
    public void forceLoad() {
        if (PermissionsRequestActivity.hasStoragePermissions(getContext())) {
            super.forceLoad();
        }
    }

    /**
     * Returns null, meaning no data, when permission is missing or the search text contains a
     * percent sign.
     */
    @Override
    public Cursor loadInBackground() {
        if (PermissionsRequestActivity.hasStoragePermissions(getContext())) {
            // Ignore queries after typing "%"
            if (query == null || !query.contains("%")) {
                return super.loadInBackground();
            } else return null;
        } else return null;
    }

    /**
     * Cursor columns come back in this array's order, so any code reading them by index depends on
     * it; TITLE is index 0.
     */
    public static final class AudioProjection {

        static final Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        static final String[] projection = {
                AudioColumns.TITLE, // 0
                AudioColumns.DATA, //this value is filepath
                AudioColumns.ARTIST, //author name
                AudioColumns.ALBUM,
                AudioColumns.ALBUM_ID,
                AudioColumns.SIZE,
                AudioColumns.DATE_MODIFIED,
                AudioColumns.MIME_TYPE,
                AudioColumns.DURATION,
                AudioColumns._ID,
        };
    }

    /**
     * Same ordering rule as the audio projection, with TITLE at index 0, plus the folder name and
     * bucket id columns for video.
     */
    public static final class VideoProjection {

        static final Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        static final String[] projection = {
                VideoColumns.TITLE, // 0
                VideoColumns.DISPLAY_NAME,
                VideoColumns.BUCKET_DISPLAY_NAME, // folder name
                VideoColumns.BUCKET_ID,
                VideoColumns.DATA,
                VideoColumns.DATE_MODIFIED,
                VideoColumns.SIZE,
                VideoColumns.DURATION,
                VideoColumns.MIME_TYPE,
                VideoColumns._ID,
        };
    }
}
