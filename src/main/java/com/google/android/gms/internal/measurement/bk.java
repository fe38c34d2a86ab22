/*
 * Integer flag. It accepts an Integer, a Long or a decimal string; anything else is logged and
 * yields null, so bi falls back to its next source.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class bk extends bi {
    private final Integer new_(Object obj) {
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        if (obj instanceof Long) {
            // Narrowing keeps the low 32 bits: 4294967297L becomes 1.
            return ((Long) obj).intValue();
        }
        if (obj instanceof String) {
            try {
                return Integer.parseInt((String) obj);
            } catch (NumberFormatException e) {
            }
        }
        String flagName = super.new__6();
        String valueOf = String.valueOf(obj);
        // The extra 24 is the length of "Invalid int value for " plus ": ".
        Log.e("PhenotypeFlag", new StringBuilder(((String.valueOf(flagName).length() + 24) + String.valueOf(valueOf).length()))
                .append("Invalid int value for ").append(flagName).append(": ").append(valueOf).toString());
        return null;
    }

    @Override
    final Object do__5(Object obj) {
        return new_(obj);
    }

    bk(bo flagConfig, String str, Integer num) {
        super(flagConfig, str, num);
    }
}
