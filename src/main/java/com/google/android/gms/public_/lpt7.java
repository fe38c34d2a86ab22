/*
 * Declares the two sign-in API descriptors. SignIn.API pairs the COM4 builder with Nul options and
 * key public_. SignIn.INTERNAL_API pairs the cOm1 builder, which always throws, with key native_.
 * Both keys are typed to the internal sign-in Nul client.
 */
package com.google.android.gms.public_;

import com.google.android.gms.common.api.Scope;

public final class lpt7 {

	private static final Scope for_ = new Scope("profile");
	private static final Scope interface_ = new Scope("email");
	/**
	 * Two separate key instances, so the public and internal APIs each keep their own client.
	 */
	private static final com.google.android.gms.common.api.Nul.Com7<com.google.android.gms.signin.internal.Nul> public_ = new com.google.android.gms.common.api.Nul.Com7<com.google.android.gms.signin.internal.Nul>();
	private static final com.google.android.gms.common.api.Nul.Com7<com.google.android.gms.signin.internal.Nul> native_ = new com.google.android.gms.common.api.Nul.Com7<com.google.android.gms.signin.internal.Nul>();
	public static final com.google.android.gms.common.api.Nul.Nul_2<com.google.android.gms.signin.internal.Nul, Nul> do__2 = new COM4();
	private static final com.google.android.gms.common.api.Nul.Nul_2<com.google.android.gms.signin.internal.Nul, Object> boolean_ = new cOm1();
	/**
	 * Static fields initialize in textual order, so do__2 and public_ must stay above this line;
	 * if they were moved below, null would be passed.
	 */
	public static final com.google.android.gms.common.api.Nul<Nul> new_ = new com.google.android.gms.common.api.Nul<Nul>("SignIn.API", lpt7.do__2, lpt7.public_);
	private static final com.google.android.gms.common.api.Nul<Object> throw_ = new com.google.android.gms.common.api.Nul<Object>("SignIn.INTERNAL_API", lpt7.boolean_, lpt7.native_);

}
