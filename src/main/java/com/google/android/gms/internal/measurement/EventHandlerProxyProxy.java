/*
 * Gives a remote binder the coM3 type, using BinderProxy's helpers under the IEventHandlerProxy
 * descriptor; it adds no calls.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class EventHandlerProxyProxy extends BinderProxy implements coM3 {
    EventHandlerProxyProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }
}
