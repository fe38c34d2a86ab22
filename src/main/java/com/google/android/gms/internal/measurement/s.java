/*
 * Task built from an LPT9.COM4 instance; it passes the wrapped Activity and the inherited new_
 * value to new__5 on the enclosing LPT9's float_ handle.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.lpt7;

final class s extends LPT9.lpt7 {
    private final LPT9.COM4 native_;
    private final Activity public__2;

    s(LPT9.COM4 callbacks, Activity activity) {
        this.native_ = callbacks;
        this.public__2 = activity;
        callbacks.this$0.super();
    }

    @Override
    final void new_() throws RemoteException {
        this.native_.this$0.float_.new__5(lpt7.do__3(this.public__2), this.new_);
    }
}
