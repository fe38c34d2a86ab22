/*
 * Public interface with no members; SafeHandler holds a static volatile field of this type.
 */
package com.google.android.gms.internal.util;

public interface ThrowableMarker {
}
