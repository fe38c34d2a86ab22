/*
 * Static helpers that carry a boolean as an int: true writes 1 and false writes 0, and reading
 * treats any non-zero int as true.
 */
package com.google.android.gms.internal.adsidentifier;

import android.os.Parcel;

public class ParcelUtils {
    private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    private ParcelUtils() {
    }

    public static void writeBoolean(Parcel dest, boolean val) {
        dest.writeInt(val ? 1 : 0);
    }

    public static boolean readBoolean(Parcel source) {
        return source.readInt() != 0;
    }
}
