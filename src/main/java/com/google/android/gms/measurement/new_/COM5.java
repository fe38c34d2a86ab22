/*
 * An immutable holder for two longs, a boolean, three strings and a bundle. The fields are public
 * and final, and the package-private constructor assigns them in parameter order, so only code in
 * this package can create one.
 */
package com.google.android.gms.measurement.new_;

import android.os.Bundle;

public final class COM5 {
   public final long do__2;
   public final long new_;
   public final boolean public_;
   public final String native_;
   public final String boolean_;
   public final String for_;
   public final Bundle interface_;

   COM5(long firstValue, long secondValue, boolean flag, String firstText, String secondText, String thirdText, Bundle bundle) {
      this.do__2 = firstValue;
      this.new_ = secondValue;
      this.public_ = flag;
      this.native_ = firstText;
      this.boolean_ = secondText;
      this.for_ = thirdText;
      this.interface_ = bundle;
   }

}
