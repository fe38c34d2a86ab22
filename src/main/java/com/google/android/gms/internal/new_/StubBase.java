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
public class lpt7 extends Binder implements IInterface {
   private static cOm1 do__2;

   protected lpt7(String descriptor) {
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
   protected boolean do__9(int code, Parcel data, Parcel reply, int flags) {
      return false;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // Codes above the user call range go to the framework; the rest must carry this interface's token.
      if (code > 16777215) {
         handled = super.onTransact(code, data, reply, flags);
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
         handled = false;
      }

      return handled ? true : this.do__9(code, data, reply, flags);
   }
}
