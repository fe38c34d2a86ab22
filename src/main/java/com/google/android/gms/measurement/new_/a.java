/*
 * Holds a single string value, fixed at construction.
 */
package com.google.android.gms.measurement.new_;

final class a {
    final String value;

    public a(String value) {
        this.value = value;
    }
}
