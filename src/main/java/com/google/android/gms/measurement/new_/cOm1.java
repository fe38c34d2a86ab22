/*
 * Holds ten values that are never reassigned. Each do__ method builds a new cOm1 with some values
 * replaced and the rest copied, so the constructor's Preconditions calls run again on every copy.
 */
package com.google.android.gms.measurement.new_;

import com.google.android.gms.common.internal.Preconditions;

final class cOm1 {
    final long boolean_;
    final long native_;
    final long public_;
    final String new_;
    final long for_;
    final Long interface_;
    final Long throw_;
    final Long abstract_;
    final Boolean float_;
    final String do__2;

    /**
     * Replaces only boolean_ and copies the other nine fields.
     */
    final cOm1 do__2(long newBytes) {
        return new cOm1(do__2, new_, public_, native_, newBytes, for_, interface_, throw_, abstract_, float_);
    }

    /**
     * Replaces for_ and interface_, so newLimit goes through the same limit check as the
     * constructor.
     */
    final cOm1 do__3(long newLimit, long newLastUpdated) {
        return new cOm1(do__2, new_, public_, native_, boolean_, newLimit, newLastUpdated, throw_, abstract_, float_);
    }

    // A false flag is stored as null
    final cOm1 do__4(Long newExpiresAt, Long newHits, Boolean newCompressed) {
        // For example, TRUE and null pass through unchanged while FALSE becomes null.
        Boolean bool = newCompressed != null && !newCompressed.booleanValue() ? null : newCompressed;
        return new cOm1(do__2, new_, public_, native_, boolean_, for_, interface_, newExpiresAt, newHits, bool);
    }

    /**
     * The fifth argument fills boolean_ and the sixth fills for_, so the argument order differs
     * from the field declaration order.
     */
    cOm1(String name, String origin, long pageSize, long pageOffset, long bytes, long limit, Long lastUpdated, Long expiresAt, Long hits, Boolean compressed) {
        Preconditions.do__5(name);
        Preconditions.do__5(origin);
        Preconditions.new__2(pageSize >= 0L);
        Preconditions.new__2(pageOffset >= 0L);
        Preconditions.new__2(limit >= 0L);
        this.do__2 = name;
        this.new_ = origin;
        this.public_ = pageSize;
        this.native_ = pageOffset;
        this.boolean_ = bytes;
        this.for_ = limit;
        this.interface_ = lastUpdated;
        this.throw_ = expiresAt;
        this.abstract_ = hits;
        this.float_ = compressed;
    }
}
