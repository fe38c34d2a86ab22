/*
 * Reads fields from a Parcel in the tagged layout COM4 writes. The calls fit together as follows:
 * new_ validates an object header and gives its end, do__3 reads each field header, do__2 gives
 * its id, and a typed reader or new__2 consumes or skips the payload. goto_ then checks that
 * reading stopped exactly at the end. do__4 decodes each payload size and must be called once per
 * header, because in the extended form it consumes the following int. Reference and boxed readers
 * turn a zero size into null, while primitive readers demand an exact size and throw the nested
 * Nul exception otherwise.
 */
package com.google.android.gms.common.internal.do_;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class lpt7 {
    public static int do__3(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * Field id is the low 16 bits; for example, header 0x00040003 gives 3.
     */
    public static int do__2(int header) {
        return header & 0xffff;
    }

    // The size sits in the upper 16 bits unless they are all set, in which case it follows as an int.
    public static int do__4(Parcel parcel, int header) {
        // Example: 0x00040003 keeps 0x0004 in the upper bits and yields 4 without reading;
        // 0xffff0003 has the upper bits all set, so the size is the next int in the Parcel.
        if ((header & ~0xffff) != -65536) {
            return (header >> 16) & 0xffff;
        }
        return parcel.readInt();
    }

    private static void do__6(Parcel parcel, int header, int expectedSize) {
        // Reading the size here also consumes an extended size int, so the payload read that
        // follows starts at the right position.
        int actualSize = do__4(parcel, header);
        if (actualSize != expectedSize) {
            String hexSize = Integer.toHexString(actualSize);
            throw new Nul(new StringBuilder(String.valueOf(hexSize).length() + 46).append("Expected size ").append(expectedSize).append(" got ").append(actualSize).append(" (0x").append(hexSize).append(")").toString(), parcel);
        }
    }

    private static void do__7(Parcel parcel, int header, int actualSize, int expectedSize) {
        if (actualSize != expectedSize) {
            String hexSize = Integer.toHexString(actualSize);
            throw new Nul(new StringBuilder(String.valueOf(hexSize).length() + 46).append("Expected size ").append(expectedSize).append(" got ").append(actualSize).append(" (0x").append(hexSize).append(")").toString(), parcel);
        }
    }

    public static int new_(Parcel parcel) {
        int header = do__3(parcel);
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        // The object header must carry id 20293, the id COM4.do__2 writes; anything else means the
        // Parcel is not positioned at an object.
        if (do__2(header) != 20293) {
            String hex = String.valueOf(Integer.toHexString(header));
            throw new Nul(hex.length() != 0 ? "Expected object header. Got 0x".concat(hex) : new String("Expected object header. Got 0x"), parcel);
        }
        int objectEnd = headerSize + objectStart;
        // end < start catches int overflow from a huge size, and end > dataSize rejects sizes that
        // run past the Parcel; the returned end is what goto_ later checks against.
        if (objectEnd < objectStart || objectEnd > parcel.dataSize()) {
            throw new Nul(new StringBuilder(54).append("Size read is invalid start=").append(objectStart).append(" end=").append(objectEnd).toString(), parcel);
        }
        return objectEnd;
    }

    public static void new__2(Parcel parcel, int header) {
        // Skips a field's payload. The size is read first, so the position is taken after an
        // extended size int if present.
        parcel.setDataPosition(do__4(parcel, header) + parcel.dataPosition());
    }

    public static IBinder class_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        // The start is taken after do__4 so it excludes any extended size int; a zero size is how
        // COM4 writes a null.
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        // Jumping to start + size puts the position right after the field however many bytes
        // readStrongBinder consumed, so extra bytes inside the field are skipped.
        parcel.setDataPosition(objectStart + headerSize);
        return binder;
    }

    public static String float_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        String string = parcel.readString();
        parcel.setDataPosition(objectStart + headerSize);
        return string;
    }

    public static String[] const_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        String[] stringArray = parcel.createStringArray();
        parcel.setDataPosition(objectStart + headerSize);
        return stringArray;
    }

    public static ArrayList<String> if__2(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        ArrayList<String> arrayList = parcel.createStringArrayList();
        parcel.setDataPosition(objectStart + headerSize);
        return arrayList;
    }

    public static Bundle short_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(objectStart + headerSize);
        return bundle;
    }

    public static byte[] throws_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        byte[] byteArray = parcel.createByteArray();
        parcel.setDataPosition(objectStart + headerSize);
        return byteArray;
    }

    public static <T extends Parcelable> T do__5(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        // createFromParcel reads as much as the creator chooses; the reposition below keeps the
        // field boundary from depending on that.
        T t = (T) ((Parcelable) creator.createFromParcel(parcel));
        parcel.setDataPosition(objectStart + headerSize);
        return t;
    }

    public static <T> T[] new__3(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        T[] typedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(objectStart + headerSize);
        return typedArray;
    }

    public static <T> ArrayList<T> public_(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        ArrayList<T> arrayList = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(objectStart + headerSize);
        return arrayList;
    }

    public static Double abstract_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        if (headerSize == 0) {
            return null;
        }
        // No position is saved or restored: once the size is confirmed to be exactly 8, reading
        // the double consumes the whole field.
        do__7(parcel, header, headerSize, 8);
        return Double.valueOf(parcel.readDouble());
    }

    public static Float throw_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        if (headerSize == 0) {
            return null;
        }
        do__7(parcel, header, headerSize, 4);
        return Float.valueOf(parcel.readFloat());
    }

    public static Long for_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        if (headerSize == 0) {
            return null;
        }
        do__7(parcel, header, headerSize, 8);
        return Long.valueOf(parcel.readLong());
    }

    public static ArrayList<Integer> this_(Parcel parcel, int header) {
        int headerSize = do__4(parcel, header);
        int objectStart = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        // Layout matches COM4.do__14: a count followed by that many 4-byte ints.
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            arrayList.add(Integer.valueOf(parcel.readInt()));
        }
        parcel.setDataPosition(objectStart + headerSize);
        return arrayList;
    }

    public static int native_(Parcel parcel, int header) {
        // Unlike the boxed readers there is no null case: a zero-size header fails the size check
        // and throws.
        do__6(parcel, header, 4);
        return parcel.readInt();
    }

    public static float interface_(Parcel parcel, int header) {
        do__6(parcel, header, 4);
        return parcel.readFloat();
    }

    public static long boolean_(Parcel parcel, int header) {
        do__6(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean public__2(Parcel parcel, int header) {
        do__6(parcel, header, 4);
        // Any non-zero int reads as true, not only the 1 that COM4.do__15 writes.
        return parcel.readInt() != 0;
    }

    public static void goto_(Parcel parcel, int end) {
        // Equality is required, so stopping short of the end throws as well as reading past it.
        if (parcel.dataPosition() != end) {
            throw new Nul(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }
    }

    public static class Nul extends RuntimeException {
        public Nul(String message, Parcel parcel) {
            // The message gains the Parcel's current position and size, for example "... Parcel:
            // pos=40 size=64".
            super(new StringBuilder(String.valueOf(message).length() + 41).append(message).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
        }
    }
}
