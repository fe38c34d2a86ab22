/*
 * Wraps one String in shared preferences under a fixed key, read once lazily into a cache and
 * written through when it changes; a missing key reads as null, as defaultValue is not used.
 */
package com.google.android.gms.measurement.new_;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.COM5;

public final class o {
    private final String new_;
    private final String do__2;
    private String native_;
    private boolean public_;
    private final j boolean_;

    public o(j nullSentinel, String key, String defaultValue) {
        this.boolean_ = nullSentinel;
        COM5.do__5(key);
        this.do__2 = key;
        this.new_ = null;
    }

    public final String do__2() {
        if (!this.public_) {
            this.public_ = true;
            this.native_ = this.boolean_.final_().getString(this.do__2, null);
        }
        return this.native_;
    }

    public final void do__3(String value) {
        // Skips the write when dp.public__3 matches the value against the cache; before any read
        // the cache is null, so the comparison is against null.
        if (!dp.public__3(value, this.native_)) {
            SharedPreferences.Editor edit = this.boolean_.final_().edit();
            edit.putString(this.do__2, value);
            edit.apply();
            this.native_ = value;
        }
    }
}
