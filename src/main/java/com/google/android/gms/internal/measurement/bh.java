/*
 * Appends the Uri.encode-escaped name to the phenotype base URI, so a '/' in the name cannot start
 * a new path segment.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public final class bh {
    public static Uri do__2(String str) {
        String encode = Uri.encode(str);
        String valueOf = String.valueOf(encode);
        return Uri.parse(valueOf.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(valueOf) : new String("content://com.google.android.gms.phenotype/"));
    }
}
