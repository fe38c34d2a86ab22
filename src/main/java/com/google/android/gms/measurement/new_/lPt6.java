/*
 * Rebuilds an Lpt4 from a Parcel by walking tagged fields up to the end position returned by
 * lpt7.new_, then builds Lpt4 from the fields it found; any field not present stays null or 0.
 */
package com.google.android.gms.measurement.new_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.do_.lpt7;

public final class lPt6 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int size = lpt7.new_(in);
        long timestamp = 0L;
        String name = null;
        auX data = null;
        String origin = null;
        while (in.dataPosition() < size) {
            int header = lpt7.do__3(in);
            // Field ids 2 and 4 hold strings, 3 holds an auX parcelable and 5 holds a long; any
            // other id is skipped by lpt7.new__2, so unknown fields do not stop the read.
            switch (lpt7.do__2(header)) {
                case 2: {
                    name = lpt7.float_(in, header);
                    break;
                }
                case 3: {
                    data = lpt7.do__5(in, header, auX.CREATOR);
                    break;
                }
                case 4: {
                    origin = lpt7.float_(in, header);
                    break;
                }
                case 5: {
                    timestamp = lpt7.boolean_(in, header);
                    break;
                }
                default: {
                    lpt7.new__2(in, header);
                }
            }
        }
        lpt7.goto_(in, size);
        return new Lpt4(name, data, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Lpt4[size];
    }
}
