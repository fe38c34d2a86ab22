/*
 * Proxy base used by IObjectWrapper.Stub.Proxy. It keeps the remote binder and the descriptor. A
 * subclass sends requests built by newInterfaceParcel through transact when it needs reply data,
 * or through transactWithoutResult when it does not. Both block the caller until the service
 * answers.
 */
package com.google.android.gms.internal.public_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy over a remote binder. Requests built by newInterfaceParcel begin with the interface token
 * that the stub enforces.
 */
public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The caller owns the returned reply and must read and recycle it. The request parcel is
     * always recycled here. The reply is recycled here only when a RuntimeException escapes.
     */
    protected final Parcel transact(int transactionCode, Parcel parcelIn) throws RemoteException {
        Parcel parcelOut = Parcel.obtain();
        try {
            remote.transact(transactionCode, parcelIn, parcelOut, 0);
            // An exception written by the service is thrown here, and the catch below recycles the
            // reply before passing it on.
            parcelOut.readException();
            return parcelOut;
        } catch (RuntimeException e) {
            parcelOut.recycle();
            throw e;
        } finally {
            // Runs on success too, after the reply is chosen as the return value, so the request
            // is recycled by the time this returns.
            parcelIn.recycle();
        }
    }

    /**
     * Like transact, but the reply is only checked for a remote exception. Both parcels are always
     * recycled.
     */
    protected final void transactWithoutResult(int transactionCode, Parcel dataParcel) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            remote.transact(transactionCode, dataParcel, replyParcel, 0);
            replyParcel.readException();
        } finally {
            dataParcel.recycle();
            replyParcel.recycle();
        }
    }

    protected final Parcel newInterfaceParcel() {
        Parcel parcel = Parcel.obtain();
        // Written first so the stub's enforceInterface finds it before any argument.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
