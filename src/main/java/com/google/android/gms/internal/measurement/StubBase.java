package com.google.android.gms.internal.boolean_;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class as extends Binder implements IInterface {
    private static bu do__2;

    protected as(String descriptor) {
        // Lets queryLocalInterface return this object to callers in the same process.
        attachInterface(this, descriptor);
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * Subclasses override this to handle their codes; false reports the code as unknown.
     */
    protected boolean do__25(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean handled;
        // codes above IBinder.LAST_CALL_TRANSACTION are handled by Binder itself
        if (i > 16777215) {
            handled = super.onTransact(i, parcel, parcel2, i2);
        } else {
            // Throws SecurityException when the caller's interface token differs from this
            // binder's descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        return do__25(i, parcel, parcel2, i2);
    }
}
