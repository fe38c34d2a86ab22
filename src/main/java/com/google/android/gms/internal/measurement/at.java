/*
 * Reads string settings from a system settings content provider and caches them in a static map
 * guarded by the class lock. A lookup first checks the cache. For keys under a prefix in throws_,
 * it loads every prefixed entry at once; for any other key it queries that key alone, outside the
 * lock. The au observer sets boolean_ on any change, and the next lookup then clears every cache
 * and replaces the class_ token, so a query started before the reset cannot store its now stale
 * result.
 */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class at {
    public static final Uri do__2 = Uri.parse("content://com.google.android.gsf.gservices");
    /**
     * Null until the first lookup; a key mapped to null records an earlier miss.
     */
    private static HashMap<String, String> for_;
    /**
     * Generation token. Each lookup captures it before querying, and do__5 compares against it
     * before storing.
     */
    private static Object class_;
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so "OFF" and "No" match as well.
     */
    public static final Pattern public_ = Pattern.compile("^(0|false|f|off|no|n)$", 2);
    private static final HashMap<String, Boolean> interface_ = new HashMap<>();
    /**
     * Set from the observer's thread and consumed by do__4; package-visible so au can reach it.
     */
    static final AtomicBoolean boolean_ = new AtomicBoolean();
    private static final HashMap<String, Integer> throw_ = new HashMap<>();
    private static final HashMap<String, Long> abstract_ = new HashMap<>();
    private static final HashMap<String, Float> float_ = new HashMap<>();
    private static String[] throws_ = new String[0];
    /**
     * True once the prefixed entries have been bulk-loaded into the current cache generation.
     */
    private static boolean short_;
    private static final Uri native_ = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    public static final Pattern new_ = Pattern.compile("^(1|true|t|on|yes|y)$", 2);

    /**
     * Returns the setting for key, or defaultValue when the key is absent or holds null.
     */
    public static String do__2(ContentResolver contentResolver, String key, String defaultValue) {
        Object localToken;
        synchronized (at.class) {
            // Must run first: it creates or resets the cache, and the token read next must belong
            // to that cache.
            do__4(contentResolver);
            localToken = class_;
            // A cached null answers with defaultValue at once, without querying again.
            if (for_.containsKey(key)) {
                String value = for_.get(key);
                if (value == null) {
                    value = defaultValue;
                }
                return value;
            }
            for (String prefix : throws_) {
                if (key.startsWith(prefix)) {
                    // The bulk load runs once per cache generation. After it, a prefixed key that
                    // is still absent counts as missing rather than being queried alone.
                    if (!short_ || for_.isEmpty()) {
                        for_.putAll(do__3(contentResolver, throws_));
                        short_ = true;
                        if (for_.containsKey(key)) {
                            String value2 = for_.get(key);
                            if (value2 == null) {
                                value2 = defaultValue;
                            }
                            return value2;
                        }
                    }
                    return defaultValue;
                }
            }
        }
        String value3 = defaultValue;
        // Runs without the lock. The key goes in as the selection argument, and column 1 of the
        // first row holds the value.
        Cursor cursor = contentResolver.query(do__2, null, null, new String[]{key}, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return defaultValue;
        }
        try {
            if (cursor.moveToFirst()) {
                String value4 = cursor.getString(1);
                if (value4 != null && value4.equals(null)) {
                    value4 = null;
                }
                do__5(localToken, key, value4);
                if (value4 != null) {
                    value3 = value4;
                }
                return value3;
            }
            // A miss is cached as null too, but only if no reset happened meanwhile.
            do__5(localToken, key, null);
            return defaultValue;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Collects every row whose key falls under one of the given prefixes, sorted by key; a null
     * cursor gives an empty map.
     */
    private static Map<String, String> do__3(ContentResolver contentResolver, String... keyPrefixes) {
        Cursor cursor = contentResolver.query(native_, null, null, keyPrefixes, null);
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (cursor == null) {
            return treeMap;
        }
        try {
            while (cursor.moveToNext()) {
                treeMap.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return treeMap;
    }

    // Sets up the cache on first use and drops all cached values after the observer reported a change.
    private static void do__4(ContentResolver contentResolver) {
        // The observer is registered here only, because for_ stays non-null after this branch.
        if (for_ == null) {
            boolean_.set(false);
            for_ = new HashMap<>();
            class_ = new Object();
            short_ = false;
            contentResolver.registerContentObserver(do__2, true, new au(null));
        } else if (boolean_.getAndSet(false)) {
            for_.clear();
            interface_.clear();
            throw_.clear();
            abstract_.clear();
            float_.clear();
            // The fresh token makes do__5 discard results from queries that began before this
            // reset.
            class_ = new Object();
            short_ = false;
        }
    }

    // Only stores the value if the cache was not reset since the token was taken.
    private static void do__5(Object token, String key, String value) {
        synchronized (at.class) {
            if (token == class_) {
                for_.put(key, value);
            }
        }
    }
}
