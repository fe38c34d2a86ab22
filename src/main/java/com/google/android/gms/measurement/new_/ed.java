/*
 * Plain holder of five package-visible long values, with no behaviour of its own.
 */
package com.google.android.gms.measurement.new_;

public final class ed {
    long boolean_;
    long do__2;
    long native_;
    long new_;
    long public_;
}
