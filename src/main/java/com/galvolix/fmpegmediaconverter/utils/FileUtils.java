package com.galvolix.fmpegmediaconverter.utils;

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
}
