/*
 * Subclass of eh whose do__3 callback calls switch_() on the host given at construction.
 */
package com.google.android.gms.measurement.new_;

final class bz extends eh {
    private final by do__3;

    bz(by host, ba context) {
        super(context);
        this.do__3 = host;
    }

    @Override
    public final void do__3() {
        this.do__3.switch_();
    }
}
