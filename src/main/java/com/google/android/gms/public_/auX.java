package com.google.android.gms.public_;

/**
 * Adds two client operations: one takes ISignInCallbacks and one takes no arguments.
 */
public interface auX extends com.google.android.gms.common.api.Nul.cOM8 {
	void do__2(com.google.android.gms.public_.do_.ISignInCallbacks callbacks);

	void throw_();
}
