/*
 * Holds a named value together with a timestamp, an origin string and a type number, and can be
 * written to a Parcel. The value sits in exactly one of three slots (long, double or string), or
 * in none. The value constructor sets type 2 and picks the slot from the value's runtime type. The
 * eight-argument constructor takes every field directly. do__2() reads back whichever slot is
 * filled.
 */
package com.google.android.gms.measurement.new_;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.COM5;
import com.google.android.gms.common.internal.do_.COM4;
import com.google.android.gms.common.internal.do_.Nul;

public final class dm extends Nul {
    public static final Parcelable.Creator<dm> CREATOR = new dn();
    private final int interface_;
    public final String do__2;
    public final long new_;
    public final Long public_;
    private final Float throw_;
    public final Double for_;
    public final String native_;
    public final String boolean_;

    /**
     * throw_ is left null here whatever floatValue holds; a version-1 float such as 1.5f ends up
     * in for_ as 1.5.
     */
    dm(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.interface_ = type;
        this.do__2 = name;
        this.new_ = timestamp;
        this.public_ = longValue;
        this.throw_ = null;
        // Version 1 stored the value as a float; it is kept as a double from then on.
        if (type == 1) {
            this.for_ = floatValue != null ? floatValue.doubleValue() : null;
        } else {
            this.for_ = doubleValue;
        }
        this.native_ = stringValue;
        this.boolean_ = origin;
    }

    /**
     * Passes four of the argument's fields on, in the order name, timestamp, value, origin.
     */
    dm(do_ attribute) {
        this(attribute.public_, attribute.native_, attribute.boolean_, attribute.new_);
    }

    /**
     * name goes through COM5.do__5 before any field is assigned.
     */
    dm(String name, long timestamp, Object value, String origin) {
        COM5.do__5(name);
        this.interface_ = 2;
        this.do__2 = name;
        this.new_ = timestamp;
        this.boolean_ = origin;
        // A null value leaves every slot null, so do__2() returns null.
        if (value == null) {
            this.public_ = null;
            this.throw_ = null;
            this.for_ = null;
            this.native_ = null;
        } else if (value instanceof Long) {
            this.public_ = (Long) value;
            this.throw_ = null;
            this.for_ = null;
            this.native_ = null;
        } else if (value instanceof String) {
            this.public_ = null;
            this.throw_ = null;
            this.for_ = null;
            this.native_ = (String) value;
        } else if (value instanceof Double) {
            this.public_ = null;
            this.throw_ = null;
            this.for_ = (Double) value;
            this.native_ = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Checks in the order long, double, string. That order only matters when the eight-argument
     * constructor filled more than one slot.
     */
    public final Object do__2() {
        Long l = this.public_;
        if (l != null) {
            return l;
        }
        Double d = this.for_;
        if (d != null) {
            return d;
        }
        String str = this.native_;
        if (str != null) {
            return str;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must be passed to COM4.do__3 after all eight fields are written.
        int beginObjectHeader = COM4.do__2(parcel);
        COM4.do__5(parcel, 1, this.interface_);
        COM4.do__13(parcel, 2, this.do__2, false);
        COM4.do__6(parcel, 3, this.new_);
        COM4.do__12(parcel, 4, this.public_, false);
        // The float field is always written as null.
        COM4.do__11(parcel, 5, null, false);
        COM4.do__13(parcel, 6, this.native_, false);
        COM4.do__13(parcel, 7, this.boolean_, false);
        COM4.do__10(parcel, 8, this.for_, false);
        COM4.do__3(parcel, beginObjectHeader);
    }
}
