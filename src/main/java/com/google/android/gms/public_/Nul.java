/*
 * Immutable set of sign-in options in which every getter returns a fixed default of false or null.
 * The constructor is private, so the static initializer creates the only instance, do__2. The
 * builder in this package uses that instance when a client is requested without options.
 */
package com.google.android.gms.public_;

public final class Nul implements com.google.android.gms.common.api.Nul.cOm1.auX {

	/**
	 * Shared default instance, assigned once in the static block below.
	 */
	public static final Nul do__2;
	// Every instance carries these default values; the constructor arguments are not stored
	private final boolean new_ = false;
	private final boolean public_ = false;
	private final String native_ = null;
	private final boolean boolean_ = false;
	private final boolean interface_ = false;
	private final String for_ = null;
	private final Long throw_ = null;
	private final Long abstract_ = null;

	static {
		new Nul.Nul_2();
		do__2 = new Nul(false, false, null, false, null, false, null, null);
	}

	/**
	 * Private, so no code outside this class can create another options object.
	 */
	private Nul(boolean serverAuth, boolean forceCode, String clientId, boolean requestId, String accName, boolean domain, Long expiry, Long timeout) {
	}

	/**
	 * Getter names do not match the fields they return (boolean_() returns for_, do__2() returns
	 * new_), so trace the field rather than the method name.
	 */
	public final String boolean_() {
		return for_;
	}

	public final boolean do__2() {
		return new_;
	}

	public final boolean for_() {
		return interface_;
	}

	public final Long interface_() {
		return throw_;
	}

	public final boolean native_() {
		return boolean_;
	}

	public final boolean new_() {
		return public_;
	}

	public final String public_() {
		return native_;
	}

	public final Long throw_() {
		return abstract_;
	}

	public static final class Nul_2 {
	}
	
}
