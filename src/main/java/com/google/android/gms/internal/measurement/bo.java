/*
 * Flag configuration holding a content provider URI and two key prefixes, plus factories that
 * build typed bi flags bound to this config. Through the public constructor both prefixes are
 * empty, so flag names are used as they are.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public final class bo {
    private final boolean boolean_ = false;
    private final boolean for_ = false;
    private final String do__2 = null;
    /**
     * Prefix for keys looked up through be.
     */
    final String public_;
    /**
     * Prefix for keys read from the provider.
     */
    final String native_;
    private final boolean interface_ = false;
    /**
     * Must be non-null, or the bi constructor throws.
     */
    final Uri new_;

    public bo(Uri uri) {
        this(null, uri, "", "", false, false, false);
    }

    private bo(String str, Uri uri, String str2, String str3, boolean z, boolean z2, boolean z3) {
        this.new_ = uri;
        this.public_ = str2;
        this.native_ = str3;
    }

    public final bi<Double> do__2(String str, double d) {
        return bi.new_(this, str, d);
    }

    public final bi<Integer> do__3(String str, int i) {
        return bi.new__2(this, str, i);
    }

    public final bi<Long> do__4(String str, long j) {
        return bi.new__3(this, str, j);
    }

    public final bi<String> do__5(String str, String str2) {
        return bi.new__4(this, str, str2);
    }

    public final bi<Boolean> do__6(String str, boolean z) {
        return bi.new__5(this, str, z);
    }
}
