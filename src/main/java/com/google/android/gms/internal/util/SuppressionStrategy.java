/*
 * Abstract base for recording suppressed exceptions: CachingSuppressor keeps them and
 * NoOpSuppressor drops them.
 */
package com.google.android.gms.internal.util;

abstract class SuppressionStrategy {
    private static final Throwable[] emptyThrowables = new Throwable[0];

    public abstract void addSuppressed(Throwable th, Throwable th2);

    SuppressionStrategy() {
    }
}
