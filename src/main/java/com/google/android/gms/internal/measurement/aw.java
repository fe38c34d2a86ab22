/*
 * Loads key-value flags from a content provider URI into a map and caches that map per instance,
 * with one shared instance per URI held in the static do__2 map. The map is loaded lazily under
 * the native_ lock. Calling new_ drops it, advances the bi generation so flag objects reload, and
 * notifies the ba listeners in for_. Each instance registers an ay observer on its URI at
 * construction.
 */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class aw implements bb {
    /**
     * Guarded by the aw class lock; bi.do__4 clears it when the context changes.
     */
    static final Map<Uri, aw> do__2 = new ArrayMap<>();
    private final Object native_ = new Object();

    private final ContentResolver new_;
    private final List<ba> for_ = new ArrayList<>();
    private volatile Map<String, String> boolean_;
    private final Uri public_;
    /**
     * The projection fixes the column order that the loader relies on: index 0 is the key and
     * index 1 the value.
     */
    private static final String[] interface_ = new String[]{"key", "value"};

    private aw(ContentResolver resolver, Uri uri) {
        this.new_ = resolver;
        this.public_ = uri;
        resolver.registerContentObserver(uri, false, new ay(this, null));
    }

    /**
     * Returns the instance cached for the URI, creating one if needed. If the constructor throws
     * SecurityException the result is null; if storing it throws, the new instance is returned
     * without being cached.
     */
    public static aw do__3(ContentResolver resolver, Uri uri) {
        synchronized (aw.class) {
            aw instance = do__2.get(uri);
            if (instance == null) {
                try {
                    instance = new aw(resolver, uri);
                    try {
                        do__2.put(uri, instance);
                    } catch (SecurityException e) {
                        return instance;
                    }
                } catch (SecurityException e) {
                }
            }
            return instance;
        }
    }

    /**
     * Queries through bc.do__2, which retries once with the caller identity cleared. Returns null
     * when the provider cannot be read.
     */
    private final Map<String, String> native_() {
        try {
            return bc.do__2(() -> {
                Map<String, String> hashMap;
                Cursor query = this.new_.query(this.public_, interface_, null, null, null);
                if (query == null) {
                    return Collections.emptyMap();
                }
                try {
                    int count = query.getCount();
                    // An empty or missing result shares the immutable empty map.
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    // Small result sets use the more compact map.
                    if (count <= 256) {
                        hashMap = new ArrayMap<>(count);
                    } else {
                        // With capacity equal to the count and load factor 1.0, the table holds
                        // every row without growing; 300 rows, for example, get 512 buckets.
                        hashMap = new HashMap<>(count, 1.0f);
                    }
                    while (query.moveToNext()) {
                        hashMap.put(query.getString(0), query.getString(1));
                    }
                    return hashMap;
                } finally {
                    query.close();
                }
            });
        } catch (SecurityException | SQLiteException e) {
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
            return null;
        }
    }

    @Override
    public final Object do__2(String str) {
        // Keys the provider lacks yield null.
        return do__4().get(str);
    }

    public final Map<String, String> do__4() {
        // Double-checked read of the volatile snapshot; only the first reader after a reset runs
        // the query.
        Map<String, String> map = this.boolean_;
        if (map == null) {
            synchronized (this.native_) {
                map = this.boolean_;
                if (map == null) {
                    map = native_();
                    // A failed load stores null, so the next call tries the provider again instead
                    // of keeping the failure.
                    this.boolean_ = map;
                }
            }
        }
        // Callers never receive null; a failed load looks like an empty provider.
        return map != null ? map : Collections.emptyMap();
    }

    /**
     * Clears under native_, so a load already in progress finishes first and is then discarded.
     * Listeners are notified under the instance lock that guards for_.
     */
    public final void new_() {
        synchronized (this.native_) {
            this.boolean_ = null;
            bi.do__3();
        }
        synchronized (this) {
            for (ba listener : this.for_) {
                listener.do__2();
            }
        }
    }
}
