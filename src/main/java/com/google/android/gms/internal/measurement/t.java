/*
 * Task built from an LPT9.COM4 instance; it passes the wrapped Activity, a result callback and the
 * inherited new_ value to do__14 on the enclosing LPT9's float_ handle.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.lpt7;

final class t extends LPT9.lpt7 {
    private final LPT9.COM4 boolean_;
    private final Activity public__2;
    private final LPT9.Nul native_;

    t(LPT9.COM4 callbacks, Activity activity, LPT9.Nul callback) {
        this.boolean_ = callbacks;
        this.public__2 = activity;
        this.native_ = callback;
        callbacks.this$0.super();
    }

    @Override
    final void new_() throws RemoteException {
        this.boolean_.this$0.float_.do__14(lpt7.do__3(this.public__2), this.native_, this.new_);
    }
}
