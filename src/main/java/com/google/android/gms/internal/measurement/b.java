/*
 * Binds a string to an owning LPT9 and, in new_, passes it with the inherited new_ value to the
 * owner's float_.public_ call.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class b extends LPT9.lpt7 {
    final private LPT9 native_;
    final private String public__2;

    b(LPT9 owner, String value) {
        owner.super();
        this.native_ = owner;
        this.public__2 = value;
    }

    @Override
    final void new_() throws RemoteException {
        this.native_.float_.public_(this.public__2, new_);
    }
}
