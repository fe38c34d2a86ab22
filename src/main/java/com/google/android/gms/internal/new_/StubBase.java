/*
 * Service-side binder base for this package, with the same flow as the other StubBase classes,
 * except that dispatchTransaction declares no RemoteException, so overriding handlers cannot throw
 * it.
 */
package com.google.android.gms.internal.new_;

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
      this.attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      // Returns this object, so writing the stub into a parcel sends this Binder itself.
      return this;
   }

   /**
    * Subclasses override this to handle their own codes. The default false reports the code as
    * unhandled.
    */
   protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      return false;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // Codes above the user call range go to the framework; the rest must carry this interface's token.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         handled = super.onTransact(code, data, reply, flags);
      } else {
         // A mismatched token throws before dispatchTransaction runs, so handlers never read a
         // parcel built for another interface.
         data.enforceInterface(this.getInterfaceDescriptor());
         handled = false;
      }

      // Framework codes that Binder did not handle also reach dispatchTransaction.
      return handled ? true : this.dispatchTransaction(code, data, reply, flags);
   }
}
