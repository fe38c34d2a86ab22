/*
 * Task that sends a named value, its origin, an active flag and the inherited do__2 value through
 * the float_ handle of its LPT9 instance.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.lpt7;

final class m extends LPT9.lpt7 {
    private final LPT9 interface_;
    private final String public__2;
    private final String native_;
    private final Object boolean_;
    private final boolean for_;

    m(LPT9 core, String name, String origin, Object value, boolean active) {
        this.interface_ = core;
        this.public__2 = name;
        this.native_ = origin;
        this.boolean_ = value;
        this.for_ = active;
        core.super();
    }

    @Override
    final void new_() throws RemoteException {
        // Only the value is wrapped by lpt7.do__3, since it is an arbitrary Object; the name,
        // origin and flag pass unchanged.
        this.interface_.float_.do__22(this.public__2, this.native_, lpt7.do__3(this.boolean_), this.for_, this.do__2);
    }
}
