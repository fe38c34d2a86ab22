package com.google.android.gms.internal.boolean_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ar implements IInterface {
    private final String new_;
    private final IBinder do__2;

    protected ar(IBinder remote, String descriptor) {
        this.do__2 = remote;
        this.new_ = descriptor;
    }

    /**
     * Every request starts with the interface token so the receiving side can check it before
     * reading arguments.
     */
    protected final Parcel do__25() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.new_);
        return request;
    }

    /**
     * Synchronous call (flags 0) whose reply is dropped. Both parcels are recycled whatever
     * happens, so the caller must not touch parcel afterwards.
     */
    protected final void new__6(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.do__2.transact(i, parcel, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    /**
     * The caller owns the returned reply and must recycle it. The request is recycled here in
     * every case.
     */
    protected final Parcel do__26(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.do__2.transact(i, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public IBinder asBinder() {
        return this.do__2;
    }
}
