/*
 * Turns an IBinder into an AdvertisingIdInterface. A null binder gives null, and a local object
 * that answers queryLocalInterface for the descriptor is returned as it is. Any other binder is
 * wrapped in an AdvertisingIdProxy.
 */
package com.google.android.gms.internal.adsidentifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends StubBase implements AdvertisingIdInterface {
    public static AdvertisingIdInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface queryLocalInterface = obj.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof AdvertisingIdInterface) {
            return (AdvertisingIdInterface) queryLocalInterface;
        }
        return new AdvertisingIdProxy(obj);
    }
}
