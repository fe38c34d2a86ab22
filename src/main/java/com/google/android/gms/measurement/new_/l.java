/*
 * Caches one boolean preference stored under a fixed key in the SharedPreferences from j.final_(),
 * falling back to the given default when the key is absent.
 */
package com.google.android.gms.measurement.new_;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.COM5;

public final class l {

    private final j boolean_;
    private final String do__2;
    private final boolean new_;
    private boolean public_;
    private boolean native_;

    public l(j prefs, String key, boolean defaultValue) {
        this.boolean_ = prefs;
        COM5.do__5(key);
        this.do__2 = key;
        this.new_ = defaultValue;
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so a
     * later first read also sees value.
     */
    public final void do__2(boolean value) {
        SharedPreferences.Editor editor = boolean_.final_().edit();
        editor.putBoolean(do__2, value);
        editor.apply();
        this.native_ = value;
    }

    public final boolean do__3() {
        // Read from the preferences once, then serve the cached value.
        if (!public_) {
            public_ = true;
            native_ = boolean_.final_().getBoolean(do__2, new_);
        }
        return native_;
    }

}
