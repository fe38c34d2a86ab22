/*
 * Raw flag lookup by key, implemented by aw and bp; returns null when absent.
 */
package com.google.android.gms.internal.measurement;

interface bb {
    Object do__2(String str);
}
