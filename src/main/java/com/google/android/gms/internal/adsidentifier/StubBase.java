/*
 * Binder base for AdvertisingIdStub that serves no transactions: both overrides throw
 * NoSuchMethodError, so a call reaching onTransact or asBinder fails instead of returning a
 * result.
 */
package com.google.android.gms.internal.adsidentifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class StubBase extends Binder implements IInterface {
    private static ParcelMarker marker;

    // Not supported; always throws.
    @Override
    public IBinder asBinder() {
        throw new NoSuchMethodError();
    }

    // Not supported; always throws.
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        throw new NoSuchMethodError();
    }
}
