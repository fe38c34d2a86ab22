/*
 * Sends a sign-in request. do__2 writes the request and the callbacks object into one parcel and
 * returns without reading any reply, so the call itself gives the caller nothing back. The
 * callbacks object travels with the request for the service to use.
 */
package com.google.android.gms.public_.do_;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends com.google.android.gms.internal.new_.BinderProxy implements ISignInService {

	SignInServiceProxy(IBinder ibinder) {
		super(ibinder, "com.google.android.gms.signin.internal.ISignInService");
	}

	@Override
	public final void do__2(lPt6 request, ISignInCallbacks callbacks) throws RemoteException {
		Parcel parcel1 = newInterfaceParcel();
		com.google.android.gms.internal.new_.COM4.do__4(parcel1, request);
		com.google.android.gms.internal.new_.COM4.do__3(parcel1, callbacks);
		// Code 12 must match the service's dispatch. The request is written before the callbacks,
		// and the service must read them in that order.
		transactWithoutResult(12, parcel1);
	}
}
