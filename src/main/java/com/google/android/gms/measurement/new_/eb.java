/*
 * Lookup from a client id and an ID to a string; ea's version always returns null.
 */
package com.google.android.gms.measurement.new_;

interface eb {
    String do__2(String clientId, String ID);
}
