/*
 * Task that, when new_ runs, passes a parameter Bundle and the inherited do__2 value to the float_
 * handle of its LPT9 instance, letting RemoteException propagate.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class n extends LPT9.lpt7 {
    private final LPT9 native_;
    private final Bundle public__2;

    n(LPT9 core, Bundle params) {
        this.native_ = core;
        this.public__2 = params;
        core.super();
    }

    @Override
    final void new_() throws RemoteException {
        this.native_.float_.do__5(this.public__2, this.do__2);
    }
}
