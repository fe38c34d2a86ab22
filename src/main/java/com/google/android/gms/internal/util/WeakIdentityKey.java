/*
 * Weak reference used as a map key that compares throwables by identity. It caches the identity
 * hash so the hash stays stable after the referent is collected.
 */
package com.google.android.gms.internal.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class WeakIdentityKey extends WeakReference<Throwable> {
    private final int identityHash;

    public WeakIdentityKey(Throwable referent, ReferenceQueue<Throwable> referenceQueue) {
        super(referent, referenceQueue);
        // The superclass constructor must run first, so the null check can only come after it; a
        // null referent throws.
        if (referent != null) {
            this.identityHash = System.identityHashCode(referent);
            return;
        }
        throw new NullPointerException("The referent cannot be null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            if (this == obj) {
                return true;
            }
            WeakIdentityKey other = (WeakIdentityKey) obj;
            // Two distinct keys match only when their cached hashes agree and get() returns the
            // same reference for both.
            if (this.identityHash == other.identityHash && get() == other.get()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
