/*
 * Runnable that passes one request to a store with false, then clears the store's do__3 field and
 * passes null to throw_().do__8.
 */
package com.google.android.gms.measurement.new_;

final class bx implements Runnable {
    private final bu new_;
    private final bt do__2;

    bx(bu store, bt request) {
        this.new_ = store;
        this.do__2 = request;
    }

    @Override
    public final void run() {
        this.new_.do__7(do__2, false);
        bu store = this.new_;
        store.do__3 = null;
        store.throw_().do__8(null);
    }
}
