/*
 * Base for service stubs such as IObjectWrapper.Stub. onTransact screens each call, passing
 * framework codes to Binder and checking the token on user codes, before dispatchTransaction
 * handles what remains.
 */
package com.google.android.gms.internal.public_;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base. It registers itself as the local interface for the descriptor, so a lookup in
 * the same process gets this object without a proxy.
 */
public class StubBase extends Binder implements IInterface {
    private static cOm1 do__2;

    protected StubBase(String descriptor) {
        // Without this registration, queryLocalInterface would return null, and asInterface would
        // wrap even a local object in a Proxy.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Subclasses override this to handle their own codes. The default false reports the code as
     * unhandled.
     */
    protected boolean dispatchTransaction(int transactionCode, Parcel parcelIn, Parcel parcelOut, int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int transactionCode, Parcel parcelIn, Parcel parcelOut, int flags) throws RemoteException {
        // Stays false for user-range codes, so every call that passes the token check reaches
        // dispatchTransaction.
        boolean handled = false;
        // Codes above the user call range go to the framework; the rest must carry this interface's token.
        if (transactionCode > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(transactionCode, parcelIn, parcelOut, flags);
        } else {
            // A mismatch throws SecurityException out of onTransact before any argument is read.
            parcelIn.enforceInterface(this.getInterfaceDescriptor());
        }

        // Codes the framework did not handle fall through to the subclass.
        return handled ? true : this.dispatchTransaction(transactionCode, parcelIn, parcelOut, flags);
    }
}
