/*
 * Singleton check that accepts an int only when v.lpt7.lpt7_2.do__3 returns non-null for it.
 */
package com.google.android.gms.internal.measurement;

final class EnumValidator implements dp {
    static final dp INSTANCE = new EnumValidator();

    private EnumValidator() {
    }

    @Override
    public final boolean do__2(int value) {
        return v.lpt7.lpt7_2.do__3(value) != null;
    }
}
