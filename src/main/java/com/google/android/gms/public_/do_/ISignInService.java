/*
 * Single-method binder interface that sends a sign-in request together with the callbacks object
 * meant to receive its results.
 */
package com.google.android.gms.public_.do_;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISignInService extends IInterface {

	/**
	 * SignInServiceProxy carries this call to the remote side as binder transaction code 12.
	 */
	public abstract void do__2(lPt6 request, ISignInCallbacks callbacks) throws RemoteException;
}
