package com.google.android.gms.internal.new_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy over a remote binder. Requests built by do__3 start with the interface token,
 * and the receiving stub checks that token.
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
      return this.do__2;
   }

   protected final Parcel do__3() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.new_);
      return data;
   }

   /**
    * Makes a blocking call and rethrows any exception sent back by the remote side. Both parcels
    * are always recycled, so callers must not touch data afterwards.
    */
   protected final void do__4(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.do__2.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }
   }
}
