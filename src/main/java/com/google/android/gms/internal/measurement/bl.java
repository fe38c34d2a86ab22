/*
 * Boolean flag. It accepts a Boolean, or a string matching at's true or false pattern regardless
 * of case, so "YES" gives true and "off" false. Anything else, such as "maybe", is logged and
 * yields null.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class bl extends bi {
    @Override
    final Object do__5(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            String str = (String) obj;
            if (at.new_.matcher(str).matches()) {
                return true;
            }
            if (at.public_.matcher(str).matches()) {
                return false;
            }
        }
        String flagName = super.new__6();
        String valueOf = String.valueOf(obj);
        // The extra 28 is the length of "Invalid boolean value for " plus ": ".
        Log.e("PhenotypeFlag", new StringBuilder(((String.valueOf(flagName).length() + 28) + String.valueOf(valueOf).length()))
                .append("Invalid boolean value for ").append(flagName).append(": ").append(valueOf).toString());
        return null;
    }

    bl(bo flagConfig, String str, Boolean bool) {
        super(flagConfig, str, bool);
    }
}
