/*
 * Path and media-type helpers built on java.io.File, ContentResolver and MimeTypeMap. getMimeType
 * is the base of a chain: getFileType sorts its MIME prefix into a numeric kind, and
 * isSupportedMedia and getContentUri both branch on that kind. The rest stand alone: recursive
 * delete, resolving a Uri to a path, and name and title extraction.
 */
package com.galvolix.fmpegmediaconverter.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * The app's file helper: paths, names and media types of files.
 */
public class FileUtils {

    /**
     * Deletes the file, or the folder with everything in it. An empty or missing path is ignored.
     */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) return false;
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles can return null on an I/O error, so children are only walked when a list came
        // back.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            // Children go first because File.delete fails on a non-empty folder; their own results
            // are not checked, so only the top-level result is returned.
            for (File child : children) delete(child);
        }
        return file.delete();
    }

    /**
     * The absolute path of a file or content Uri (a content Uri through its "_data" column), or
     * null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (!"content".equalsIgnoreCase(uri.getScheme())) return null;
        // try-with-resources closes the cursor, and any exception from the query or the read falls
        // through to the final null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        return null;
    }

    /** The file's name: the path after its last slash. */
    public static String getName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** The MIME type that the file's extension names, or "" when unknown. */
    public static String getMimeType(String path) {
        String name = getName(path);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // The extension is lower-cased before lookup, so "Clip.MP4" and "clip.mp4" both look up
        // "mp4"; a name without a dot gets no lookup and ends as "".
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "" : type;
    }

    /** The file's media kind by its MIME type: 1 image, 2 audio, 3 video, 0 anything else. */
    public static int getFileType(String path) {
        String type = getMimeType(path);
        if (type.startsWith("image/")) return 1;
        if (type.startsWith("audio/")) return 2;
        if (type.startsWith("video/")) return 3;
        return 0;
    }

    /** True for an image, audio or video file. */
    public static boolean isSupportedMedia(String path) {
        return getFileType(path) != 0;
    }

    /** An intent that picks any openable file. */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /** The MediaStore collection of the file's media kind, or null when it is not media. */
    public static Uri getContentUri(String path) {
        // Kind 0, which includes an unknown or empty MIME type, gives null.
        switch (getFileType(path)) {
            case 1:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            case 2:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            case 3:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            default:
                return null;
        }
    }

    /** The file's name without its extension. */
    public static String getFileTitle(String path) {
        String name = getName(path);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // dot > 0 keeps a name with only a leading dot whole: "song.mp3" gives "song", while
        // ".nomedia" and "readme" come back unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
