/*
 * Reports whether the calling thread's looper is the application's main looper, as a static check.
 */
package com.google.android.gms.measurement.new_;

import android.content.Context;
import android.os.Looper;

public final class dw {
    private final boolean do__2 = false;

    dw(Context context) {
    }

    public static boolean do__2() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
