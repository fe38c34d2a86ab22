/*
 * Reads flags from a SharedPreferences file, with one shared instance per name kept in do__2, and
 * caches the getAll() snapshot until the file changes. The change listener drops that snapshot,
 * advances the bi generation and notifies the ba listeners in for_. Names starting with
 * "direct_boot:" open device-protected storage; any other name is opened only once av reports the
 * user unlocked.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class bp implements bb {
    private volatile Map<String, ?> boolean_;

    /**
     * Kept in a field for the instance's lifetime, because SharedPreferences holds registered
     * listeners only weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener public_ = (sharedPreferences, str) -> {
        synchronized (this.native_) {
            boolean_ = null;
            bi.do__3();
        }

        synchronized (this) {
            for (ba it : this.for_) {
                it.do__2();
            }
        }

    };


    private final Object native_ = new Object();

    private final List<ba> for_ = new ArrayList<>();

    private final SharedPreferences new_;

    private bp(SharedPreferences sharedPreferences) {
        this.new_ = sharedPreferences;
        this.new_.registerOnSharedPreferenceChangeListener(this.public_);
    }



    // Credential-protected preferences are skipped while the user is still locked.
    static bp do__3(Context context, String suffix) {
        // Direct-boot names, and devices below API 24, skip the unlock check; otherwise a locked
        // user gets null.
        if (!av.do__2() || suffix.startsWith("direct_boot:") ? true : av.do__3(context)) {
            synchronized (bp.class) {
                bp instance = do__2.get(suffix);
                if (instance == null) {
                    if (suffix.startsWith("direct_boot:")) {
                        Context targetContext;
                        if (av.do__2()) {
                            targetContext = context.createDeviceProtectedStorageContext();
                        } else {
                            targetContext = context;
                        }
                        // substring(12) strips the 12-character "direct_boot:" prefix, so
                        // "direct_boot:flags" opens file "flags".
                        instance = new bp(targetContext.getSharedPreferences(suffix.substring(12), 0));
                    } else {
                        instance = new bp(context.getSharedPreferences(suffix, 0));
                    }
                    // The cache key keeps the full name, prefix included.
                    do__2.put(suffix, instance);
                }
                return instance;
            }
        }
        return null;
    }

    @Override
    public final Object do__2(String key) {
        // Double-checked read of the snapshot; only the first reader after a change calls
        // getAll().
        Map<String, ?> configs = this.boolean_;
        if (configs == null) {
            synchronized (this.native_) {
                configs = this.boolean_;
                if (configs == null) {
                    configs = this.new_.getAll();
                    this.boolean_ = configs;
                }
            }
        }

        if (configs != null) {
            return configs.get(key);
        }
        return null;
    }

    /**
     * Guarded by the bp class lock; bi.do__4 empties it when the context changes.
     */
    static final Map<String, bp> do__2 = new HashMap();

}
