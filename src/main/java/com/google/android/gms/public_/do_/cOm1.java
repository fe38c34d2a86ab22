/*
 * Sign-in callbacks that do nothing, because every body is empty. Only do__6 is not final, so a
 * subclass can react to the resolve response while the other callbacks are still ignored.
 */
package com.google.android.gms.public_.do_;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class cOm1 extends SignInCallbacksStub {
	@Override
	public final void do__2(Status status) {
	}

	@Override
	public final void do__3(Status status, GoogleSignInAccount account) {
	}

	@Override
	public final void do__4(com.google.android.gms.common.lpt7 connectionResult, lpt7 response) {
	}

	@Override
	public void do__6(lPt8 resolveResponse) {
	}

	@Override
	public final void new_(Status status) {
	}
}
