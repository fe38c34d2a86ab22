/*
 * Single-method interface whose implementations answer one boolean query through do__2.
 */
package com.google.android.gms.internal.measurement;

public interface COM4
{
    boolean do__2();
}
