/*
 * Packs an LPT9 bridge, a name, an argument and a callback into an LPT9.lpt7 task. Its new_ passes
 * all three to the bridge's float_.do__21, and its do__2 calls the callback with null.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

final class PRN extends LPT9.lpt7 {
   private final LPT9 for_;
   private final String public__2;
   private final String native_;
   private final LPT9.Nul boolean_;

   PRN(LPT9 bridge, String methodName, String argument, LPT9.Nul callback) {
      // lpt7 is an inner class of LPT9, so it must be given the bridge as its enclosing instance.
      bridge.super();
      this.for_ = bridge;
      this.public__2 = methodName;
      this.native_ = argument;
      this.boolean_ = callback;
   }

   @Override
   protected final void do__2() {
      this.boolean_.do__2(null);
   }

   @Override
   final void new_() throws RemoteException {
      this.for_.float_.do__21(this.public__2, this.native_, this.boolean_);
   }
}
