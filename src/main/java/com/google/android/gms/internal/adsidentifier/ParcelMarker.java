/*
 * Package-private interface with no members; StubBase keeps a static field of this type.
 */
package com.google.android.gms.internal.adsidentifier;

interface ParcelMarker {
}
