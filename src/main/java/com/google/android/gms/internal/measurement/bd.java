/*
 * Supplier of a value; bc.do__2 may invoke it twice.
 */
package com.google.android.gms.internal.measurement;

public interface bd<V> {
    V do__2();
}
