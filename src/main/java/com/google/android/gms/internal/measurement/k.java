/*
 * Task that forwards a name string and a result callback to the float_ handle of its LPT9
 * instance, with no inherited value attached.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class k extends LPT9.lpt7 {
    private final LPT9 boolean_;
    private final String public__2;
    private final LPT9.Nul native_;

    k(LPT9 core, String name, LPT9.Nul callback) {
        this.boolean_ = core;
        this.public__2 = name;
        this.native_ = callback;
        core.super();
    }

    @Override
    protected final void do__2() {
        // When the do__2 hook runs, the callback gets null rather than a value.
        this.native_.do__2(null);
    }

    @Override
    final void new_() throws RemoteException {
        this.boolean_.float_.do__17(this.public__2, this.native_);
    }
}
