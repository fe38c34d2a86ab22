/*
 * Binder interface with a single method that delivers a Bundle and may throw RemoteException.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface lPt6 extends IInterface {
    void do__2(Bundle bundle) throws RemoteException;
}
