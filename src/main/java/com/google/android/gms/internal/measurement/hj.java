/*
 * Holds shared zero-length arrays of several element types, and a helper that measures a run of
 * same-tag entries in a reader without consuming them.
 */
package com.google.android.gms.internal.measurement;

public final class hj {
    private static final int boolean_ = 11;
    private static final int for_ = 12;
    private static final int interface_ = 16;
    private static final int throw_ = 26;
    public static final int[] do__2 = new int[0];
    public static final long[] new_ = new long[0];
    private static final float[] abstract_ = new float[0];
    private static final double[] float_ = new double[0];
    private static final boolean[] class_ = new boolean[0];
    public static final String[] public_ = new String[0];
    private static final byte[][] short_ = new byte[0][];
    public static final byte[] native_ = new byte[0];

    // Counts consecutive fields with the given tag, then restores the reader to where it started.
    public static final int do__2(gx reader, int tag) throws hf {
        int position = reader.abstract_();
        // The entry at the current position is skipped before any tag check, so the count starts
        // at 1.
        reader.new__3(tag);
        int count = 1;
        while (reader.do__4() == tag) {
            reader.new__3(tag);
            count++;
        }
        // Rewinding to the saved position lets the same entries be read again once the run length
        // is known.
        reader.new_(position, tag);
        return count;
    }
}
