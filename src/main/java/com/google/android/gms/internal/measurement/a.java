/*
 * Packs an LPT9 bridge and a name into an LPT9.lpt7 task whose new_ hands that name to the
 * bridge's float_.new_.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class a extends LPT9.lpt7 {
   private final LPT9 native_;
   private final String public__2;

   a(LPT9 bridge, String methodName) {
      bridge.super();
      this.native_ = bridge;
      this.public__2 = methodName;
   }

   @Override
   final void new_() throws RemoteException {
      this.native_.float_.new_(this.public__2, new_);
   }
}
