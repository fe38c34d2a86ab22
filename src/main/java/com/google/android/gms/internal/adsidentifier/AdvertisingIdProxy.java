/*
 * Client-side binder proxy. Each call writes the interface token into a new parcel and sends it
 * with a fixed transaction code through BinderProxy.transact. It then reads the result from the
 * reply and recycles the reply; transact itself recycles the request.
 */
package com.google.android.gms.internal.adsidentifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxy implements AdvertisingIdInterface {
    AdvertisingIdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel _data = newInterfaceParcel();
        // Codes 1, 2 and 6 must match the numbering the service uses. The reply must be read
        // before it is recycled.
        Parcel _result = transact(1, _data);
        String str = _result.readString();
        _result.recycle();
        return str;
    }

    @Override
    public final boolean setLimitAdTracking(boolean isLatEnabled) throws RemoteException {
        Parcel _data = newInterfaceParcel();
        // Booleans travel as ints, 1 or 0, through ParcelUtils.
        ParcelUtils.writeBoolean(_data, isLatEnabled);
        Parcel _result = transact(2, _data);
        boolean value = ParcelUtils.readBoolean(_result);
        _result.recycle();
        return value;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel _data = newInterfaceParcel();
        Parcel _result = transact(6, _data);
        boolean value = ParcelUtils.readBoolean(_result);
        _result.recycle();
        return value;
    }
}
