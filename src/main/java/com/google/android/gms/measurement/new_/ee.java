/*
 * One method accepts an an; the other takes a timestamp and an ak and returns a boolean.
 */
package com.google.android.gms.measurement.new_;

import com.google.android.gms.internal.measurement.ak;
import com.google.android.gms.internal.measurement.an;

interface ee {
    void do__3(an descriptor);

    boolean do__2(long timestamp, ak descriptor);
}
