/*
 * Rebuilds a dx from a parcel by walking its tagged entries up to an end bound and mapping ids 2
 * through 12 to locals, the same ids that dx.writeToParcel emits. Nested dm and Lpt4 values are
 * decoded through their own CREATOR objects. An absent id leaves its default in place: null
 * references, zero longs and false.
 */
package com.google.android.gms.measurement.new_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.do_.lpt7;

public final class dy implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop below reads only while dataPosition is before this bound.
        int end = lpt7.new_(parcel);
        long field5 = 0L;
        long field9 = 0L;
        long field11 = 0L;
        boolean field6 = false;
        String field2 = null;
        String field3 = null;
        dm field4 = null;
        String field7 = null;
        Lpt4 field8 = null;
        Lpt4 field10 = null;
        Lpt4 field12 = null;
        // Each local is named after the parcel field id it is read from.
        while (parcel.dataPosition() < end) {
            int header = lpt7.do__3(parcel);
            switch (lpt7.do__2(header)) {
                case 2:
                    field2 = lpt7.float_(parcel, header);
                    break;
                case 3:
                    field3 = lpt7.float_(parcel, header);
                    break;
                case 4:
                    // Id 4 is decoded through dm.CREATOR, and ids 8, 10 and 12 through
                    // Lpt4.CREATOR, so each nested value comes from its own creator.
                    field4 = lpt7.do__5(parcel, header, dm.CREATOR);
                    break;
                case 5:
                    field5 = lpt7.boolean_(parcel, header);
                    break;
                case 6:
                    field6 = lpt7.public__2(parcel, header);
                    break;
                case 7:
                    field7 = lpt7.float_(parcel, header);
                    break;
                case 8:
                    field8 = lpt7.do__5(parcel, header, Lpt4.CREATOR);
                    break;
                case 9:
                    field9 = lpt7.boolean_(parcel, header);
                    break;
                case 10:
                    field10 = lpt7.do__5(parcel, header, Lpt4.CREATOR);
                    break;
                case 11:
                    field11 = lpt7.boolean_(parcel, header);
                    break;
                case 12:
                    field12 = lpt7.do__5(parcel, header, Lpt4.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped.
                    lpt7.new__2(parcel, header);
                    break;
            }
        }
        lpt7.goto_(parcel, end);
        // Arguments go in id order to match dx's eleven-argument constructor. Swapping two
        // arguments of the same type, such as ids 5 and 9, would still compile but put the values
        // in the wrong fields.
        return new dx(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of length i whose elements all start null.
        return new dx[i];
    }
}
