/*
 * Parcelable.Creator that rebuilds a cOm2 from a parcel written as numbered fields.
 * createFromParcel reads the position where the field block ends, loops over each field header and
 * stores the value by field id. It skips ids it does not know, then passes the end position to
 * lpt7.goto_ and builds the object. newArray makes typed arrays.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.do_.lpt7;

public final class LPT5 implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = lpt7.new_(parcel);
        // Fields absent from the parcel keep these defaults, which are zero, null or false.
        long firstLong = 0;
        long secondLong = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        Bundle bundle = null;
        boolean flag = false;
        while (parcel.dataPosition() < end)
        {
            int header = lpt7.do__3(parcel);
            // The field id decoded from the header selects the reader. For example, id 3 reads the
            // boolean, and ids 4 to 6 fill the three strings in that order.
            switch (lpt7.do__2(header)) {
                case 1:
                    firstLong = lpt7.boolean_(parcel, header);
                    break;
                case 2:
                    secondLong = lpt7.boolean_(parcel, header);
                    break;
                case 3:
                    flag = lpt7.public__2(parcel, header);
                    break;
                case 4:
                    firstString = lpt7.float_(parcel, header);
                    break;
                case 5:
                    secondString = lpt7.float_(parcel, header);
                    break;
                case 6:
                    thirdString = lpt7.float_(parcel, header);
                    break;
                case 7:
                    bundle = lpt7.short_(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped using their header, so extra fields do not stop the
                    // parse.
                    lpt7.new__2(parcel, header);
                    break;
            }
        }
        lpt7.goto_(parcel, end);
        return new cOm2(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new cOm2[size];
    }
}
