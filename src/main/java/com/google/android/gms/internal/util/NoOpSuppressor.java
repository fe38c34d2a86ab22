/*
 * Suppression strategy whose addSuppressed ignores both arguments and records nothing.
 */
package com.google.android.gms.internal.util;

final class NoOpSuppressor extends SuppressionStrategy {
    NoOpSuppressor() {
    }

    @Override
    public final void addSuppressed(Throwable t, Throwable exception) {
    }
}
