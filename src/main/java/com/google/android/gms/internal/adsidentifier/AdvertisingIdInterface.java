/*
 * Binder interface for an advertising ID service with three calls: read the ID, read the
 * limit-ad-tracking flag, and set that flag.
 */
package com.google.android.gms.internal.adsidentifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean setLimitAdTracking(boolean z) throws RemoteException;
}
