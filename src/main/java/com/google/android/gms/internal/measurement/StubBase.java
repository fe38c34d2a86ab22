/*
 * Service-side binder base for this package. The constructor registers the object under its
 * descriptor, and onTransact screens every incoming call before the subclass's dispatchTransaction
 * sees it.
 */
package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBase extends Binder implements IInterface {
    private static bu do__2;

    protected StubBase(String descriptor) {
        // Lets queryLocalInterface return this object to callers in the same process.
        attachInterface(this, descriptor);
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * Subclasses override this to handle their codes; false reports the code as unknown.
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // codes above IBinder.LAST_CALL_TRANSACTION are handled by Binder itself
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException when the caller's interface token differs from this
            // binder's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
            // The token check has passed by this point; the subclass, not Binder, handles every
            // user-range code.
            handled = false;
        }
        if (handled) {
            return true;
        }
        // Framework codes that Binder left unhandled also reach this call, so dispatchTransaction
        // must return false for codes it does not know.
        return dispatchTransaction(code, data, reply, flags);
    }
}
