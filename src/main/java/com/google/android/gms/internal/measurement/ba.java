/*
 * Callback invoked with no arguments after cached flag values are dropped.
 */
package com.google.android.gms.internal.measurement;

public interface ba {
    void do__2();
}
