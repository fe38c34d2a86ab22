/*
 * Receiving side of the callbacks interface. The constructor hands the descriptor to StubBase, and
 * dispatchTransaction reads typed arguments from the data parcel through COM4.do__2 with each
 * type's CREATOR, then calls the matching abstract method. Subclasses supply only the five
 * callbacks.
 */
package com.google.android.gms.public_.do_;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends com.google.android.gms.internal.new_.StubBase implements ISignInCallbacks {
	public SignInCallbacksStub() {
		// This descriptor has to equal the one the sending side writes, or the two ends will not
		// agree on the interface.
		super("com.google.android.gms.signin.internal.ISignInCallbacks");
	}

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        switch(code)
        {
		case 3:
			// Two objects are read in order, the connection result and then the response. The
			// sender must write them in the same order.
			do__4(com.google.android.gms.internal.new_.COM4.do__2(data, com.google.android.gms.common.lpt7.CREATOR), com.google.android.gms.internal.new_.COM4.do__2(data, lpt7.CREATOR));
			break;
		case 4:
			// Codes 4 and 6 both carry a single Status. Only the code decides whether do__2 or
			// new_ receives it.
			do__2(com.google.android.gms.internal.new_.COM4.do__2(data, Status.CREATOR));
			break;
		case 6:
			new_(com.google.android.gms.internal.new_.COM4.do__2(data, Status.CREATOR));
			break;
		case 7:
			// The Status is read before the account, so the sender must write them in that order.
			do__3(com.google.android.gms.internal.new_.COM4.do__2(data, Status.CREATOR), com.google.android.gms.internal.new_.COM4.do__2(data, GoogleSignInAccount.CREATOR));
			break;
		case 8:
			do__6(com.google.android.gms.internal.new_.COM4.do__2(data, lPt8.CREATOR));
			break;
		// Unknown codes return false and no reply is written.
		default: return false;
        }
        // This runs only for a handled code and only after its callback returns. If a callback
        // throws, this line is skipped.
        reply.writeNoException();
        return true;
    }
}
