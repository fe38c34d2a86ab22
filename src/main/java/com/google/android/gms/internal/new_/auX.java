/*
 * A Handler subclass that adds no behavior: each of its three constructors forwards its arguments
 * to the matching Handler constructor.
 */
package com.google.android.gms.internal.new_;

import android.os.Handler;
import android.os.Looper;

public class auX extends Handler {
   private static volatile cOM8 do__2;

   public auX() {
   }

   public auX(Looper looper) {
      super(looper);
   }

   public auX(Looper looper, Callback callback) {
      super(looper, callback);
   }
}
