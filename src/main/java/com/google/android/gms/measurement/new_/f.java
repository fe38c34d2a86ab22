/*
 * Defers one call: when run, it calls public__2 on the stored Nul with the string and long
 * captured at construction.
 */
package com.google.android.gms.measurement.new_;

final class f implements Runnable {
    private final Nul public_;
    private final String do__2;
    private final long new_;

    f(Nul target, String key, long value) {
        this.public_ = target;
        this.do__2 = key;
        this.new_ = value;
    }

    @Override
    public final void run() {
        this.public_.public__2(this.do__2, this.new_);
    }
}
