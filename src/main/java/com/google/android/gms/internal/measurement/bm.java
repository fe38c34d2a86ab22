/*
 * Double flag. It accepts a Double, a Float or a string Double.parseDouble can read, such as "1e3"
 * or "NaN"; anything else is logged and yields null.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class bm extends bi {
    private final Double new_(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        if (obj instanceof Float) {
            // Widening keeps the float's binary value, so 0.1f becomes 0.10000000149011612.
            return ((Float) obj).doubleValue();
        }
        if (obj instanceof String) {
            try {
                return Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
            }
        }
        String flagName = super.new__6();
        String valueOf = String.valueOf(obj);
        // The extra 27 is the length of "Invalid double value for " plus ": ".
        Log.e("PhenotypeFlag", new StringBuilder(((String.valueOf(flagName).length() + 27) + String.valueOf(valueOf).length()))
                .append("Invalid double value for ").append(flagName).append(": ").append(valueOf).toString());
        return null;
    }

    @Override
    final Object do__5(Object obj) {
        return new_(obj);
    }

    bm(bo flagConfig, String str, Double d) {
        super(flagConfig, str, d);
    }
}
