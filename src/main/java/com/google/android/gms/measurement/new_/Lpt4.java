/*
 * Immutable event record holding a name, a params object, an origin string and a timestamp, which
 * is written to a Parcel here and read back through CREATOR. A second event that differs only in
 * time can be derived from an existing one, and toString gives a compact origin, name and params
 * summary.
 */
package com.google.android.gms.measurement.new_;

import android.os.Parcel;
import android.os.Parcelable;

public final class Lpt4 extends com.google.android.gms.common.internal.do_.Nul {
    public static final Parcelable.Creator<Lpt4> CREATOR = new lPt6();
    public final String name;
    public final auX params;
    public final String origin;
    public final long timestamp;

    // Copies another event, replacing only its timestamp.
    Lpt4(Lpt4 source, long timestamp) {
        com.google.android.gms.common.internal.COM5.do__3(source);
        this.name = source.name;
        // The params reference is shared with the source event, not copied.
        this.params = source.params;
        this.origin = source.origin;
        this.timestamp = timestamp;
    }

    public Lpt4(String name, auX params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Object
    public final String toString() {
        String str = this.origin;
        String str2 = this.name;
        String valueOf = String.valueOf(this.params);
        // The extra 21 characters cover the three literal labels: "origin=" (7) + ",name=" (6) +
        // ",params=" (8). String.valueOf makes a null field count as the four characters of
        // "null".
        StringBuilder sb = new StringBuilder(valueOf.length() + 21 + String.valueOf(str).length() + String.valueOf(str2).length());
        sb.append("origin=");
        sb.append(str);
        sb.append(",name=");
        sb.append(str2);
        sb.append(",params=");
        sb.append(valueOf);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position is passed back at the end to close the object. Numbers 2 to
        // 5 tag the fields, so changing them changes the layout that CREATOR reads.
        int beginObjectHeader = com.google.android.gms.common.internal.do_.COM4.do__2(parcel);
        com.google.android.gms.common.internal.do_.COM4.do__13(parcel, 2, this.name, false);
        com.google.android.gms.common.internal.do_.COM4.do__9(parcel, 3, this.params, i, false);
        com.google.android.gms.common.internal.do_.COM4.do__13(parcel, 4, this.origin, false);
        com.google.android.gms.common.internal.do_.COM4.do__6(parcel, 5, this.timestamp);
        com.google.android.gms.common.internal.do_.COM4.do__3(parcel, beginObjectHeader);
    }
}
