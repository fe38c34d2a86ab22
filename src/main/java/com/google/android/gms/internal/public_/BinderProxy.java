package com.google.android.gms.internal.public_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy over a remote binder. Requests built by public_ begin with the interface token
 * that the stub enforces.
 */
public class Nul implements IInterface {
    private final IBinder do__2;
    private final String new_;

    protected Nul(IBinder binder, String descriptor) {
        this.do__2 = binder;
        this.new_ = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return do__2;
    }

    /**
     * The caller owns the returned reply and must read and recycle it. The request parcel is
     * always recycled here. The reply is recycled here only when a RuntimeException escapes.
     */
    protected final Parcel do__5(int transactionCode, Parcel parcelIn) throws RemoteException {
        Parcel parcelOut = Parcel.obtain();
        try {
            do__2.transact(transactionCode, parcelIn, parcelOut, 0);
            parcelOut.readException();
            return parcelOut;
        } catch (RuntimeException e) {
            parcelOut.recycle();
            throw e;
        } finally {
            parcelIn.recycle();
        }
    }

    /**
     * Like do__5, but the reply is only checked for a remote exception. Both parcels are always
     * recycled.
     */
    protected final void new__3(int transactionCode, Parcel dataParcel) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            do__2.transact(transactionCode, dataParcel, replyParcel, 0);
            replyParcel.readException();
        } finally {
            dataParcel.recycle();
            replyParcel.recycle();
        }
    }

    protected final Parcel public_() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(new_);
        return parcel;
    }
}
