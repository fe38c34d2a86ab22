/*
 * A Parcelable creator that scans the parcel up to the end position from lpt7.new_, keeps only the
 * bundle field and builds an auX from it. newArray just allocates an auX array of the requested
 * size.
 */
package com.google.android.gms.measurement.new_;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class Com7 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = com.google.android.gms.common.internal.do_.lpt7.new_(parcel);
      Bundle bundle = null;

      // Field 2 carries the bundle; every other field is skipped.
      while(parcel.dataPosition() < end) {
         int header = com.google.android.gms.common.internal.do_.lpt7.do__3(parcel);
         if (com.google.android.gms.common.internal.do_.lpt7.do__2(header) != 2) {
            com.google.android.gms.common.internal.do_.lpt7.new__2(parcel, header);
         } else {
            bundle = com.google.android.gms.common.internal.do_.lpt7.short_(parcel, header);
         }
      }

      com.google.android.gms.common.internal.do_.lpt7.goto_(parcel, end);
      // The bundle is still null here if field 2 never appeared in the parcel.
      return new auX(bundle);
   }

   @Override
   public final Object[] newArray(int size) {
      return new auX[size];
   }
}
