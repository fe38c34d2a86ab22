package com.google.android.gms.internal.measurement;

import android.os.Binder;

public final class bc {
    // Retries with the caller's identity cleared when the first attempt is denied.
    public static <V> V do__2(bd<V> throwingSupplier) {
        V call;
        try {
            call = throwingSupplier.do__2();
        } catch (SecurityException e) {
            // Identity is restored in finally even if the retry throws; a second SecurityException
            // propagates.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                call = throwingSupplier.do__2();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
        return call;
    }
}
