/*
 * Records suppressed exceptions in a SuppressedExceptionMap by appending each one to the list held
 * for its throwable. Passing the throwable itself, or null, throws instead.
 */
package com.google.android.gms.internal.util;

final class CachingSuppressor extends SuppressionStrategy {
    private final SuppressedExceptionMap cache = new SuppressedExceptionMap();

    CachingSuppressor() {
    }

    @Override
    public final void addSuppressed(Throwable t, Throwable exception) {
        if (exception == t) {
            throw new IllegalArgumentException("Self suppression is not allowed.", exception);
        } else if (exception != null) {
            // The list is fetched, or created on first use, by the throwable's identity.
            this.cache.getSuppressedList(t, true).add(exception);
        } else {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
    }
}
