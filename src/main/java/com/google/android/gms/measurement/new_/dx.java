/*
 * Parcelable record of eleven public fields: three strings, a dm, three longs, a boolean and three
 * Lpt4 values. Objects are built field by field or copied from another dx. writeToParcel emits
 * each field under ids 2 through 12, and dy reads those same ids back, so an id changed on one
 * side must change on the other too.
 */
package com.google.android.gms.measurement.new_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.COM5;
import com.google.android.gms.common.internal.do_.COM4;

public final class dx extends com.google.android.gms.common.internal.do_.Nul {
    public static final Parcelable.Creator<dx> CREATOR = new dy();
    public String for_;
    public String do__2;
    public String new_;
    public Lpt4 interface_;
    public dm public_;
    public long native_;
    public long float_;
    public long throw_;
    public boolean boolean_;
    public Lpt4 abstract_;
    public Lpt4 class_;

    /**
     * Shallow copy: the dm and Lpt4 references are shared with other, so changes to those nested
     * objects show through both copies.
     */
    dx(dx other) {
        COM5.do__3(other);
        this.do__2 = other.do__2;
        this.new_ = other.new_;
        this.public_ = other.public_;
        this.native_ = other.native_;
        this.boolean_ = other.boolean_;
        this.for_ = other.for_;
        this.interface_ = other.interface_;
        this.throw_ = other.throw_;
        this.abstract_ = other.abstract_;
        this.float_ = other.float_;
        this.class_ = other.class_;
    }

    /**
     * Parameters follow parcel ids 2 to 12, the order dy passes them in, not the order the fields
     * are declared.
     */
    dx(String field2, String field3, dm field4, long field5, boolean field6, String field7, Lpt4 field8, long field9, Lpt4 field10, long field11, Lpt4 field12) {
        this.do__2 = field2;
        this.new_ = field3;
        this.public_ = field4;
        this.native_ = field5;
        this.boolean_ = field6;
        this.for_ = field7;
        this.interface_ = field8;
        this.throw_ = field9;
        this.abstract_ = field10;
        this.float_ = field11;
        this.class_ = field12;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from opening the object header is kept and handed to the closing call at the
        // end, after every field has been written.
        int beginObjectHeader = COM4.do__2(parcel);
        COM4.do__13(parcel, 2, this.do__2, false);
        COM4.do__13(parcel, 3, this.new_, false);
        // Nested parcelables receive the caller's flags i unchanged.
        COM4.do__9(parcel, 4, this.public_, i, false);
        COM4.do__6(parcel, 5, this.native_);
        COM4.do__15(parcel, 6, this.boolean_);
        COM4.do__13(parcel, 7, this.for_, false);
        COM4.do__9(parcel, 8, this.interface_, i, false);
        COM4.do__6(parcel, 9, this.throw_);
        COM4.do__9(parcel, 10, this.abstract_, i, false);
        COM4.do__6(parcel, 11, this.float_);
        COM4.do__9(parcel, 12, this.class_, i, false);
        COM4.do__3(parcel, beginObjectHeader);
    }
}
