/*
 * Task created from an LPT9.COM4 instance that forwards an Activity, wrapped by lpt7.do__3, along
 * with a state Bundle to the float_ handle of the enclosing LPT9.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.lpt7;

final class o extends LPT9.lpt7 {
    private final LPT9.COM4 boolean_;
    private final Activity public__2;
    private final Bundle native_;

    o(LPT9.COM4 callbacks, Activity activity, Bundle state) {
        this.boolean_ = callbacks;
        this.public__2 = activity;
        this.native_ = state;
        // The task binds to the LPT9 that encloses the COM4 instance, reached through its this$0
        // reference.
        callbacks.this$0.super();
    }

    @Override
    final void new_() throws RemoteException {
        this.boolean_.this$0.float_.do__12(lpt7.do__3(this.public__2), this.native_, this.new_);
    }
}
