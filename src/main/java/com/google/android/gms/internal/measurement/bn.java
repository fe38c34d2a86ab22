/*
 * String flag. It passes strings through and turns any other type into null, so bi falls back to
 * its next source.
 */
package com.google.android.gms.internal.measurement;

final class bn extends bi {
    @Override
    final Object do__5(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    bn(bo flagConfig, String str, String str2) {
        super(flagConfig, str, str2);
    }
}
