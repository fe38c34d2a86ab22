/*
 * Wraps one long value in shared preferences under a fixed key, reading it lazily on first use and
 * caching it, and writing through on every set.
 */
package com.google.android.gms.measurement.new_;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.COM5;

public final class m {
    private final long new_;
    private final String do__2;
    private long native_;
    private boolean public_;
    private final j boolean_;

    public m(j nullSentinel, String key, long defaultValue) {
        this.boolean_ = nullSentinel;
        COM5.do__5(key);
        this.do__2 = key;
        this.new_ = defaultValue;
    }

    public final long do__2() {
        // Only the first call reads storage, getting defaultValue if the key is absent; later
        // calls return the cache, so writes made elsewhere are not seen.
        if (!this.public_) {
            this.public_ = true;
            this.native_ = this.boolean_.final_().getLong(this.do__2, this.new_);
        }
        return this.native_;
    }

    public final void do__3(long value) {
        SharedPreferences.Editor edit = this.boolean_.final_().edit();
        edit.putLong(this.do__2, value);
        edit.apply();
        this.native_ = value;
    }
}
