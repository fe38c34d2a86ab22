/*
 * Receives sign-in outcomes. Each method gets only the values decoded from one incoming
 * transaction, and do__3 and do__4 take two values in the order the sender wrote them. None of
 * these methods declares RemoteException.
 */
package com.google.android.gms.public_.do_;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * SignInCallbacksStub maps transaction codes to these methods: 3 to do__4, 4 to do__2, 6 to new_,
 * 7 to do__3 and 8 to do__6.
 */
public interface ISignInCallbacks extends IInterface {

	public abstract void do__2(Status status);

	public abstract void do__3(Status status, GoogleSignInAccount googleSignInAccount);

	public abstract void new_(Status status);

	public abstract void do__6(lPt8 resolveResponse);

	public abstract void do__4(com.google.android.gms.common.lpt7 connectionResult, lpt7 response);
}
