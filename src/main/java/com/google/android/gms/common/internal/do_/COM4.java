/*
 * Writes fields into a Parcel in a tagged layout that lpt7 reads back. Each field begins with an
 * int header holding the field id in its low 16 bits and the payload size in its high 16 bits, or
 * 0xffff there with the real size in the next int. Fixed-size values write their size up front
 * through new__2. Variable-size values write a placeholder through new_, write the payload, and
 * then public_ patches the size in. An object is framed the same way: do__2 opens it and do__3
 * closes it with the position do__2 returned, so every field must be written between those two
 * calls.
 */
package com.google.android.gms.common.internal.do_;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class COM4 {
    public static void do__13(Parcel parcel, int fieldId, String value, boolean nullable) {
        // A null value writes a zero-size header only when nullable is set; otherwise no bytes are
        // written for the field at all. This null rule repeats in the writers below, and in do__8
        // the strongRef flag plays the nullable role.
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        // headerStart is the position just after the size placeholder, and public_ measures the
        // payload from there.
        int headerStart = new_(parcel, fieldId);
        parcel.writeString(value);
        public_(parcel, headerStart);
    }

    public static void do__7(Parcel parcel, int fieldId, Bundle value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        parcel.writeBundle(value);
        public_(parcel, headerStart);
    }

    public static void do__9(Parcel parcel, int fieldId, Parcelable value, int flags, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        value.writeToParcel(parcel, flags);
        public_(parcel, headerStart);
    }

    public static void do__18(Parcel parcel, int fieldId, String[] value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        parcel.writeStringArray(value);
        public_(parcel, headerStart);
    }

    public static void new__3(Parcel parcel, int fieldId, List<String> value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        parcel.writeStringList(value);
        public_(parcel, headerStart);
    }

    public static <T extends Parcelable> void public__2(Parcel parcel, int fieldId, List<T> value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        // Layout: the element count, then for each element either 0 for null or a length slot
        // followed by the element's bytes; elements are written with flags 0.
        int size = value.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            T item = value.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                do__19(parcel, item, 0);
            }
        }
        public_(parcel, headerStart);
    }

    public static void do__10(Parcel parcel, int fieldId, Double value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        // Fixed-size payload: the size goes straight into the header, so no back-patching is
        // needed.
        new__2(parcel, fieldId, 8);
        parcel.writeDouble(value);
    }

    public static void do__11(Parcel parcel, int fieldId, Float value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        new__2(parcel, fieldId, 4);
        parcel.writeFloat(value);
    }

    public static void do__12(Parcel parcel, int fieldId, Long value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        new__2(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    public static void do__16(Parcel parcel, int fieldId, byte[] value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        parcel.writeByteArray(value);
        public_(parcel, headerStart);
    }

    public static void do__14(Parcel parcel, int fieldId, List<Integer> value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        int size = value.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Elements are unboxed, so a null element throws NullPointerException after the header
            // and count are already written.
            parcel.writeInt(value.get(i).intValue());
        }
        public_(parcel, headerStart);
    }

    public static <T extends Parcelable> void do__17(Parcel parcel, int fieldId, T[] value, int flags, boolean nullable) {
        if (value == null) {
            if (nullable) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        int length = value.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = value[i];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                do__19(parcel, item, flags);
            }
        }
        public_(parcel, headerStart);
    }

    public static void do__5(Parcel parcel, int fieldId, int value) {
        new__2(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    public static void do__4(Parcel parcel, int fieldId, float value) {
        new__2(parcel, fieldId, 4);
        parcel.writeFloat(value);
    }

    public static void do__6(Parcel parcel, int fieldId, long value) {
        new__2(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    public static void do__15(Parcel parcel, int fieldId, boolean value) {
        new__2(parcel, fieldId, 4);
        // Booleans travel as a 4-byte int, 1 or 0, which lpt7.public__2 reads back as non-zero.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void do__8(Parcel parcel, int fieldId, IBinder binder, boolean strongRef) {
        if (binder == null) {
            if (strongRef) {
                new__2(parcel, fieldId, 0);
            }
            return;
        }
        int headerStart = new_(parcel, fieldId);
        parcel.writeStrongBinder(binder);
        public_(parcel, headerStart);
    }

    // Small sizes are packed into the upper 16 bits of the header; larger ones follow as a separate int.
    private static void new__2(Parcel parcel, int fieldId, int payloadSize) {
        // Example: field 3 with 4 bytes gives header 0x00040003; with 70000 bytes it gives
        // 0xffff0003 followed by 70000. The id is OR-ed in unmasked, so it must fit in 16 bits.
        if (payloadSize >= 65535) {
            parcel.writeInt(fieldId | 0xffff0000);
            parcel.writeInt(payloadSize);
        } else {
            parcel.writeInt(fieldId | (payloadSize << 16));
        }
    }

    // Writes a header with a placeholder size that public_ fills in later.
    private static int new_(Parcel parcel, int fieldId) {
        // Always uses the extended form because the size is not known yet; the second int is the
        // slot public_ overwrites.
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void public_(Parcel parcel, int headerStart) {
        int currentPosition = parcel.dataPosition();
        // headerStart - 4 is the placeholder int. For example, a payload written from 100 to 132
        // stores 32 there, and the position then returns to 132 so writing continues after the
        // payload.
        parcel.setDataPosition(headerStart - 4);
        parcel.writeInt(currentPosition - headerStart);
        parcel.setDataPosition(currentPosition);
    }

    private static <T extends Parcelable> void do__19(Parcel parcel, T item, int flags) {
        // The marker int 1 is written first and then overwritten with the element's byte length,
        // so the slot ends up holding that length rather than 1.
        int positionBefore = parcel.dataPosition();
        parcel.writeInt(1);
        int positionAfterMarker = parcel.dataPosition();
        item.writeToParcel(parcel, flags);
        int positionAfterWrite = parcel.dataPosition();
        parcel.setDataPosition(positionBefore);
        parcel.writeInt(positionAfterWrite - positionAfterMarker);
        parcel.setDataPosition(positionAfterWrite);
    }

    public static int do__2(Parcel parcel) {
        // Opens an object: 20293 is the id lpt7.new_ requires, and the returned position must be
        // passed to do__3 once all fields are written.
        return new_(parcel, 20293);
    }

    public static void do__3(Parcel parcel, int headerStart) {
        public_(parcel, headerStart);
    }
}
