package com.google.android.gms.internal.boolean_;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface COM4
{
    boolean do__2();
}
