/*
 * Carries a connection result and an LPT5 resolve response, with a version. The public constructor
 * builds one from a status code alone. coM3 uses the package-private constructor to restore all
 * three values read from a parcel. writeToParcel writes fields 1, 2 and 3, matching the numbering
 * that coM3 reads.
 */
package com.google.android.gms.public_.do_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.LPT5;

public final class lPt8 extends com.google.android.gms.common.internal.do_.Nul {

	public static final Parcelable.Creator<lPt8> CREATOR = new coM3();
	private final int do__2;
	private final com.google.android.gms.common.lpt7 new_;
	private final LPT5 public_;

	/**
	 * Example: lPt8(4) holds a connection result built from status 4 with a null second argument,
	 * version 1 and a null resolve response.
	 */
	public lPt8(int statusCode) {
		this(new com.google.android.gms.common.lpt7(statusCode, null), null);
	}

	/**
	 * Only this constructor stores a caller-supplied version.
	 */
	lPt8(int version, com.google.android.gms.common.lpt7 connectionResult, LPT5 resolveAccountResponse) {
		this.do__2 = version;
		this.new_ = connectionResult;
		this.public_ = resolveAccountResponse;
	}

	private lPt8(com.google.android.gms.common.lpt7 connectionResult, LPT5 resolveAccountResponse) {
		this(1, connectionResult, null);
	}

	public final com.google.android.gms.common.lpt7 do__2() {
		return new_;
	}

	public final LPT5 new_() {
		return public_;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The do__2/do__3 pair brackets the field writes, as in lPt6.
		int head = com.google.android.gms.common.internal.do_.COM4.do__2(parcel);
		com.google.android.gms.common.internal.do_.COM4.do__5(parcel, 1, do__2);
		com.google.android.gms.common.internal.do_.COM4.do__9(parcel, 2, new_, flags, false);
		com.google.android.gms.common.internal.do_.COM4.do__9(parcel, 3, public_, flags, false);
		com.google.android.gms.common.internal.do_.COM4.do__3(parcel, head);
	}
}
