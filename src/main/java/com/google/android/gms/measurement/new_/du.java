/*
 * Rebuilds a dt from a parcel that stores values as tagged entries. It reads entry headers up to
 * an end bound and keeps each recognised id from 2 through 19 in a matching local. It then passes
 * all eighteen values to the dt constructor in id order. An id missing from the parcel keeps the
 * default set before the loop, so a parcel lacking some entries still yields an object.
 */
package com.google.android.gms.measurement.new_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.do_.lpt7;

public final class du implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value bounds the loop below, which reads only while dataPosition is before
        // it.
        int end = lpt7.new_(parcel);
        long field6 = 0L;
        long field7 = 0L;
        long field13 = 0L;
        long field14 = 0L;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field8 = null;
        String field12 = null;
        String field19 = null;
        // Defaults matter only when an id is absent: id 11 falls back to Integer.MIN_VALUE widened
        // to long, and ids 9, 16 and 17 fall back to true. For example, a parcel with no id 9
        // entry still yields field9 true, while a missing id 10 yields false.
        long field11 = -2147483648L;
        boolean field9 = true;
        boolean field10 = false;
        int field15 = 0;
        boolean field16 = true;
        boolean field17 = true;
        boolean field18 = false;
        // Each local is named after the parcel field id it is read from.
        while (parcel.dataPosition() < end) {
            int header = lpt7.do__3(parcel);
            // The header is handed on to whichever reader the id selects. The reader's result type
            // shows the stored kind: float_ yields strings, boolean_ longs, public__2 booleans and
            // native_ the int for id 15.
            switch (lpt7.do__2(header)) {
                case 2:
                    field2 = lpt7.float_(parcel, header);
                    break;
                case 3:
                    field3 = lpt7.float_(parcel, header);
                    break;
                case 4:
                    field4 = lpt7.float_(parcel, header);
                    break;
                case 5:
                    field5 = lpt7.float_(parcel, header);
                    break;
                case 6:
                    field6 = lpt7.boolean_(parcel, header);
                    break;
                case 7:
                    field7 = lpt7.boolean_(parcel, header);
                    break;
                case 8:
                    field8 = lpt7.float_(parcel, header);
                    break;
                case 9:
                    field9 = lpt7.public__2(parcel, header);
                    break;
                case 10:
                    field10 = lpt7.public__2(parcel, header);
                    break;
                case 11:
                    field11 = lpt7.boolean_(parcel, header);
                    break;
                case 12:
                    field12 = lpt7.float_(parcel, header);
                    break;
                case 13:
                    field13 = lpt7.boolean_(parcel, header);
                    break;
                case 14:
                    field14 = lpt7.boolean_(parcel, header);
                    break;
                case 15:
                    field15 = lpt7.native_(parcel, header);
                    break;
                case 16:
                    field16 = lpt7.public__2(parcel, header);
                    break;
                case 17:
                    field17 = lpt7.public__2(parcel, header);
                    break;
                case 18:
                    field18 = lpt7.public__2(parcel, header);
                    break;
                case 19:
                    field19 = lpt7.float_(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped.
                    lpt7.new__2(parcel, header);
                    break;
            }
        }
        // Runs after the loop with the same end bound, once every entry before it has been
        // consumed.
        lpt7.goto_(parcel, end);
        return new dt(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of length i whose elements all start null.
        return new dt[i];
    }
}
