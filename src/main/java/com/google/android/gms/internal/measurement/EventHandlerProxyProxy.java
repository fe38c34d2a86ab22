package com.google.android.gms.internal.boolean_;

import android.os.IBinder;

public final class lPt1 extends ar implements coM3 {
    lPt1(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }
}
