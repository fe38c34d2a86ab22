/*
 * Task bound to an LPT9 instance; it sends a Bundle, a result callback and the inherited do__2
 * value through that instance's float_ handle.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class j extends LPT9.lpt7 {
    private final LPT9 boolean_;
    private final Bundle public__2;
    private final LPT9.Nul native_;

    j(LPT9 core, Bundle bundle, LPT9.Nul callback) {
        this.boolean_ = core;
        this.public__2 = bundle;
        this.native_ = callback;
        core.super();
    }

    @Override
    protected final void do__2() {
        // On the do__2 hook, the callback is completed with null in place of a result.
        this.native_.do__2(null);
    }

    @Override
    final void new_() throws RemoteException {
        this.boolean_.float_.do__6(this.public__2, this.native_, this.do__2);
    }
}
