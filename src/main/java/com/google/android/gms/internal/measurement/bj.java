/*
 * Long flag. It accepts a Long or a decimal string; anything else is logged and yields null, which
 * sends bi on to its next source.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class bj extends bi {
    private final Long new_(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        }
        if (obj instanceof String) {
            try {
                return Long.parseLong((String) obj);
            } catch (NumberFormatException e) {
            }
        }
        String flagName = super.new__6();
        String valueOf = String.valueOf(obj);
        // The extra 25 is the length of the fixed text "Invalid long value for " plus ": ".
        Log.e("PhenotypeFlag", new StringBuilder(((String.valueOf(flagName).length() + 25) + String.valueOf(valueOf).length()))
                .append("Invalid long value for ").append(flagName).append(": ").append(valueOf).toString());
        return null;
    }

    @Override
    final Object do__5(Object obj) {
        return new_(obj);
    }

    bj(bo flagConfig, String str, Long l) {
        super(flagConfig, str, l);
    }
}
