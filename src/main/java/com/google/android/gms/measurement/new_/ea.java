/*
 * Singleton eb whose lookup returns null for every client id and ID.
 */
package com.google.android.gms.measurement.new_;

final class ea implements eb {
    static final eb do__2 = new ea();

    private ea() {
    }

    @Override
    public final String do__2(String clientId, String ID) {
        return null;
    }
}
