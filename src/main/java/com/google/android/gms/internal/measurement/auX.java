package com.google.android.gms.internal.boolean_;

/**
 * Marker interface; declares no members.
 */
public interface auX
{
}
