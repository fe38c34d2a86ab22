/*
 * Deferred task bound to an LPT9 instance; when new_ runs, it forwards a level, an event name and
 * three arbitrary objects to that instance's float_ handle.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.lpt7;

final class i extends LPT9.lpt7 {
    private final LPT9 throw_;
    private final int public__2;
    private final String native_;
    private final Object boolean_;
    private final Object for_;
    private final Object interface_;

    i(LPT9 core, boolean debug, int tag, String eventName, Object first, Object second, Object third) {
        this.throw_ = core;
        this.public__2 = 5;
        this.native_ = eventName;
        this.boolean_ = first;
        this.for_ = second;
        this.interface_ = third;
        core.super(false);
    }

    @Override
    final void new_() throws RemoteException {
        // Each object is wrapped with lpt7.do__3 before the call, and a RemoteException from the
        // handle propagates out of new_.
        this.throw_.float_.do__3(this.public__2, this.native_, lpt7.do__3(this.boolean_), lpt7.do__3(this.for_), lpt7.do__3(this.interface_));
    }
}
