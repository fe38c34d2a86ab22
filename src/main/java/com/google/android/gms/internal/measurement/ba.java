package com.google.android.gms.internal.boolean_;

/**
 * Callback run after a store's cached values are dropped.
 */
public interface ba {
    void do__2();
}
