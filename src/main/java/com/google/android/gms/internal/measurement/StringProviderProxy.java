package com.google.android.gms.internal.boolean_;

import android.os.IBinder;

public final class COM5 extends ar implements lpt2
{
    COM5(IBinder binder)
    {
        // Every call through this proxy uses this descriptor string; change it only together with
        // the remote side.
        super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
