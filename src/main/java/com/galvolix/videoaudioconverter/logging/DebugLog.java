/*
 * Logs info messages through Log.i only when logEnabled is true, using the class's simple name for
 * a null tag and an empty string for a null message.
 */
package com.galvolix.videoaudioconverter.logging;

import android.util.Log;

public class DebugLog {
    private static final boolean logEnabled = "debug".equalsIgnoreCase("release");
    private static final String tag = DebugLog.class.getSimpleName();

    public static void logInfo(String logTag, String message) {
        if (logEnabled) {
            if (logTag == null) {
                logTag = tag;
            }
            if (message == null) {
                message = "";
            }
            Log.i(logTag, message);
        }
    }
}
