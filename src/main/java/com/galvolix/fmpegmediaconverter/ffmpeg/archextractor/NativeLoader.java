/*
 * Exposes native routines that report the CPU ABI and feature strings and that extract archives
 * from assets or a file path. The static initializer loads the native library once, on first use
 * of the class.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg.archextractor;

import android.content.res.AssetManager;

import com.galvolix.fmpegmediaconverter.log.DebugLog;

public class NativeLoader {

    /**
     * 16 MiB (16,777,216 bytes); the int product fits without overflow before widening to long.
     */
    public static final long DEFAULT_IN_BUF_SIZE = 16 * 1024 * 1024;

    public static native String getCPUABI();

    public static native String getCPUFeatures();

    public static native int extractFromAssets(AssetManager assetManager, String assetName, String destDir);

    public static native int extract(String zipPath, String zipKey);

    static {
        System.loadLibrary("extrnative");
        DebugLog.info("ExtractNativeLoad::", "loaded");
    }
}
