package com.google.android.gms.internal.new_;

/**
 * Declares no members; the static field in StubBase has this type.
 */
public interface cOm1 {
}
