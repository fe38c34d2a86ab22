/*
 * Typed flag with a default value. It reads first from a content provider chosen by its bo config,
 * then from the map obtained through be.do__3, and otherwise falls back to its default. Each
 * instance caches its value together with the generation from the global counter interface_;
 * change notifications and a new context increment that counter, and each flag reloads lazily on
 * its next native_ call. do__4 must receive a context before any read, and subclasses convert raw
 * values through do__5, returning null to pass to the next source.
 */
package com.google.android.gms.internal.measurement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

public abstract class bi<T> {
    @SuppressLint({"StaticFieldLeak"})
    private static Context new_ = null;
    private static final AtomicInteger interface_ = new AtomicInteger();
    private final bo native_;
    private final T for_;
    private static boolean public_ = false;
    private static final Object do__2 = new Object();
    /**
     * Generation of the cached value. It starts at -1, below the counter's initial 0, so the first
     * read always loads.
     */
    private volatile int throw_ = -1;
    private final String boolean_;
    /**
     * Last loaded value, valid for the generation stored in throw_.
     */
    private volatile T abstract_;

    static bi<Double> new_(bo flagConfig, String str, double d) {
        return new bm(flagConfig, str, Double.valueOf(d));
    }

    static bi<Integer> new__2(bo flagConfig, String str, int i) {
        return new bk(flagConfig, str, Integer.valueOf(i));
    }

    static bi<Long> new__3(bo flagConfig, String str, long j) {
        return new bj(flagConfig, str, Long.valueOf(j));
    }

    static bi<String> new__4(bo flagConfig, String str, String str2) {
        return new bn(flagConfig, str, str2);
    }

    static bi<Boolean> new__5(bo flagConfig, String str, boolean z) {
        return new bl(flagConfig, str, Boolean.valueOf(z));
    }

    /**
     * Converts a raw value to T, or returns null when it cannot.
     */
    abstract T do__5(Object obj);

    /**
     * Requires a provider URI in the config.
     */
    bi(bo flagConfig, String str, T t) {
        if (flagConfig.new_ == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        this.native_ = flagConfig;
        this.boolean_ = str;
        this.for_ = t;
    }

    // Value is cached per generation; a new generation forces a reload.
    public final T native_() {
        int i = interface_.get();
        // A flag loaded at generation 2 reloads once any notification moves the counter to 3.
        if (this.throw_ < i) {

            // Rechecked under the instance lock, so concurrent readers load only once.
            synchronized (this) {
                if (this.throw_ < i) {
                    if (new_ == null) {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }
                    bo flagConfig = this.native_;
                    // Source order: provider first, then the be map, then the default.
                    Object readFromProvider = boolean_();
                    if (readFromProvider == null) {
                        readFromProvider = for_();
                        if (readFromProvider == null) {
                            readFromProvider = this.for_;
                        }
                    }
                    this.abstract_ = (T) readFromProvider;
                    // Written after the value. Both fields are volatile, so a fast-path reader
                    // that sees the new generation also sees the value.
                    this.throw_ = i;
                }

            }
        }
        return this.abstract_;
    }

    public final T public_() {
        return this.for_;
    }

    public final String new__6() {
        // Provider key: the config's native_ prefix followed by the flag name.
        return do__2(this.native_.native_);
    }

    @Nullable
    private final T for_() {
        bo flagConfig = this.native_;
        // The be lookup uses the config's public_ prefix instead.
        Object obj = be.do__3(new_).do__2(do__2(this.native_.public_));
        if (obj != null) {
            return do__5(obj);
        }
        return null;
    }

    @Nullable
    private final T boolean_() {
        bo flagConfig = this.native_;
        String str = (String) be.do__3(new_).do__2("gms:phenotype:phenotype_flag:debug_bypass_phenotype");
        bb contentProviderFlags;
        // When the bypass key holds a true-looking value such as "1" or "yes", the provider is
        // skipped and a warning is logged.
        if ((str != null && at.new_.matcher(str).matches() ? 1 : 0) == 0) {
            if (this.native_.new_ != null) {
                final bo flagConfig2 = this.native_;
                contentProviderFlags = aw.do__3(new_.getContentResolver(), flagConfig2.new_);
            } else {
                Context context = new_;
                bo flagConfig3 = this.native_;
                contentProviderFlags = bp.do__3(context, null);
            }
            if (contentProviderFlags != null) {
                Object obj = contentProviderFlags.do__2(new__6());
                if (obj != null) {
                    return do__5(obj);
                }
            }
            return null;
        }
        String str3 = "PhenotypeFlag";
        String str4 = "Bypass reading Phenotype values for flag: ";
        String valueOf = String.valueOf(new__6());
        Log.w(str3, valueOf.length() != 0 ? str4.concat(valueOf) : new String(str4));
        return null;
    }

    private final String do__2(String prefix) {
        // Prefix "a:" with name "b" gives "a:b"; an empty prefix returns the name unchanged.
        if (prefix == null || !prefix.isEmpty()) {
            String valueOf = String.valueOf(prefix);
            String valueOf2 = String.valueOf(this.boolean_);
            return valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
        }
        return this.boolean_;
    }

    /**
     * Invalidates every flag's cached value at once.
     */
    static void do__3() {
        interface_.incrementAndGet();
    }

    /**
     * Passing the same context again does nothing. A different one clears the per-URI and per-file
     * source caches and be's do__2, then advances the generation so every flag rereads through the
     * new context.
     */
    public static void do__4(Context context) {
        synchronized (do__2) {
            // Storing the application context when available lets calls from different components
            // of one app compare equal.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }

            if (new_ != context) {
                // The aw and bp maps are cleared under the same class locks their factories hold.
                synchronized (aw.class) {
                    aw.do__2.clear();
                }

                synchronized (bp.class) {
                    bp.do__2.clear();
                }

                synchronized (be.class) {
                    be.do__2 = null;
                }

                interface_.incrementAndGet();
                new_ = context;
            }
        }
    }
}
