/*
 * Smaller proxy base with only the request builder and the reply-less call. A subclass fills a
 * parcel from newInterfaceParcel with its arguments after the token and hands it to
 * transactWithoutResult.
 */
package com.google.android.gms.internal.new_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy over a remote binder. Requests built by newInterfaceParcel start with the interface token,
 * and the receiving stub checks that token.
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
      return this.remote;
   }

   protected final Parcel newInterfaceParcel() {
      Parcel data = Parcel.obtain();
      // The token must come first because the stub's enforceInterface reads it before any
      // argument.
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   /**
    * Makes a blocking call and rethrows any exception sent back by the remote side. Both parcels
    * are always recycled, so callers must not touch data afterwards.
    */
   protected final void transactWithoutResult(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         // Flags 0 makes this a blocking two-way call rather than a one-way one.
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }
   }
}
