package com.google.android.gms.internal.public_;

/**
 * Declares no members; the static field in StubBase has this type.
 */
public interface cOm1 {
}
