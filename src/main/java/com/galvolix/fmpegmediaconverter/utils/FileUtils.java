package com.galvolix.fmpegmediaconverter.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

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
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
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
}
