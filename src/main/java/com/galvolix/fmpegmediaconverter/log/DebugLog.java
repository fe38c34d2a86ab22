/*
 * Writes info and error messages to the Android log only while the enabled flag is set. A null
 * title is replaced by the default tag and a null message by empty text.
 */
package com.galvolix.fmpegmediaconverter.log;

import android.util.Log;

public class DebugLog {
    private static final String tag = "DebugLog";
    private static boolean enabled;

    public static void info(final String title, final String msg) {
        if (enabled) Log.i(title == null ? tag : title, msg == null ? "" : msg);
    }

    public static void error(final String title, final String msg) {
        if (enabled) Log.e(title == null ? tag : title, msg == null ? "" : msg);
    }
}
