/*
 * Shared client base for this package's proxies. A subclass builds each request with
 * newInterfaceParcel, appends its arguments, and sends it through transactWithoutResult, or
 * through transact when it needs the reply. Both rethrow an exception that the remote side wrote
 * back.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    /**
     * Written as the token on every request; fixed for the life of the proxy.
     */
    private final String descriptor;
    private final IBinder remote;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Every request starts with the interface token so the receiving side can check it before
     * reading arguments.
     */
    protected final Parcel newInterfaceParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    /**
     * Synchronous call (flags 0) whose reply is dropped. Both parcels are recycled whatever
     * happens, so the caller must not touch data afterwards.
     */
    protected final void transactWithoutResult(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * The caller owns the returned reply and must recycle it. The request is recycled here in
     * every case.
     */
    protected final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            // readException has already consumed the reply's status header, so the caller reads
            // results from where it left off.
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Returns the remote binder, not this object, so handing this proxy to another call passes the
     * service's own binder.
     */
    public IBinder asBinder() {
        return this.remote;
    }
}
