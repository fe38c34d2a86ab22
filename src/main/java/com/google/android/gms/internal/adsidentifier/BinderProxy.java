/*
 * Base for binder proxies that holds the remote binder and the interface descriptor. Subclasses
 * build a request with newInterfaceParcel, then pass it to transact, which sends it and returns
 * the reply.
 */
package com.google.android.gms.internal.adsidentifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * The request is recycled on every path, and the caller owns the returned reply and must
     * recycle it. On a RuntimeException, including one rethrown by readException from the remote
     * side, the reply is recycled before the exception is rethrown.
     */
    protected final Parcel transact(int methodId, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(methodId, data, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException ex) {
            obtain.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
    }

    protected final Parcel newInterfaceParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }
}
