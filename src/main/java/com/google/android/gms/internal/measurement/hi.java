/*
 * Holds an int tag and a byte array, comparing and hashing them by the tag and by the array's
 * contents rather than by the array's identity.
 */
package com.google.android.gms.internal.measurement;

import java.util.Arrays;

final class hi {
    final int do__2;
    final byte[] new_;

    hi(int tag, byte[] bytes) {
        this.do__2 = tag;
        this.new_ = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof hi)) {
            return false;
        }
        hi other = (hi) obj;
        return this.do__2 == other.do__2 && Arrays.equals(this.new_, other.new_);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with 17*31 = 527; tag 0 with an empty array gives 527*31 + 1 = 16338.
        return ((this.do__2 + 527) * 31) + Arrays.hashCode(this.new_);
    }
}
