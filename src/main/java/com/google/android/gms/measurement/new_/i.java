/*
 * Runnable that, when run, passes the enabled flag captured at construction to new_.new_.do__25 on
 * its h.
 */
package com.google.android.gms.measurement.new_;

final class i implements Runnable {

    private final h new_;
    private final boolean do__2;

    i(h owner, boolean enabled) {
        this.new_ = owner;
        this.do__2 = enabled;
    }

    @Override
    public final void run() {
        new_.new_.do__25(do__2);
    }
}
