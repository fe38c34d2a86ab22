/*
 * Static display helpers that turn a byte count into B/KB/MB/GB text, a millisecond duration into
 * clock text, and a path into the same path without its extension.
 */
package com.galvolix.mediapicker.util;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FormatUtils {

    /**
     * Units step by 1024 and use one decimal above bytes. Example: 1536 gives "1.5 KB", and
     * 5,242,880 gives "5.0 MB". Negative sizes fall into the first branch and print as bytes.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return String.format(Locale.US, "%d B", size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / 1024f / 1024f);
        } else {
            return String.format(Locale.US, "%.1f GB", size / 1024f / 1024f / 1024f);
        }
    }

    /**
     * Returns "" for null or empty input and for a file name without a dot; otherwise it returns
     * the whole path minus the last extension. Example: "/music/a.b/song.mp3" gives
     * "/music/a.b/song", while "/music/a.b/song" gives "" because "song" has no dot.
     */
    public static String stripExtension(String filename) {
        if (TextUtils.isEmpty(filename)) return "";
        String fName = new File(filename).getName();
        if (TextUtils.isEmpty(fName)) return "";
        int end = fName.lastIndexOf('.');
        if (end == -1) return "";
        // The file name has a dot, so the last dot of the path belongs to it
        else return filename.substring(0, filename.lastIndexOf('.'));
    }

    /**
     * Splits into whole hours, minutes and seconds, dropping leftover milliseconds; hours appear
     * only when nonzero. Example: 3,725,000 ms gives 1 h, 2 min, 5 s, shown as "01:02:05", and
     * 65,000 ms gives "01:05".
     */
    public static String formatDuration(long duration) {
        final long hours = TimeUnit.MILLISECONDS.toHours(duration);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(duration - TimeUnit.HOURS.toMillis(hours));
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(duration - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
        if (hours > 0)
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
        else
            return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

}
