/*
 * Wraps a remote binder as an IStringProvider with BinderProxy's request helpers; it declares no
 * calls of its own, so it serves only as a typed handle.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class StringProviderProxy extends BinderProxy implements IStringProvider
{
    StringProviderProxy(IBinder binder)
    {
        // Every call through this proxy uses this descriptor string; change it only together with
        // the remote side.
        super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
