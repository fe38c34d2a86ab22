/*
 * Builds a lookup table, sized by the length of dk.auX.do__2(), that maps seven dk.auX constants
 * to the numbers 1 to 7; any slot not set stays 0.
 */
package com.google.android.gms.internal.measurement;

final class EnumOrdinalMap {
    static final int[] ordinalMap = new int[dk.auX.do__2().length];
    // Each entry is guarded so a constant missing at runtime does not fail class initialization.
    static {
        try {
            // Each constant is one-based, so it is shifted down by one to index the array; for
            // example, a constant of 3 fills slot 2.
            ordinalMap[dk.auX.native_ - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[dk.auX.boolean_ - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[dk.auX.public_ - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[dk.auX.for_ - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[dk.auX.interface_ - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[dk.auX.do__2 - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[dk.auX.new_ - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
