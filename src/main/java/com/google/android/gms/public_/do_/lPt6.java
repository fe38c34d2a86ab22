/*
 * Wraps one cOm2 request with a version number. The public constructor sets version 1, and con
 * uses the package-private constructor when reading. writeToParcel writes fields 1 and 2 in the
 * numbering that con reads back.
 */
package com.google.android.gms.public_.do_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.cOm2;

public final class lPt6 extends com.google.android.gms.common.internal.do_.Nul {

	public static final Parcelable.Creator<lPt6> CREATOR = new con();
	private final int do__2;
	private final cOm2 new_;

	lPt6(int version, cOm2 request) {
		this.do__2 = version;
		this.new_ = request;
	}

	public lPt6(cOm2 request) {
		this(1, request);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// head marks the record opened here; do__3 needs it to close the record, so every field
		// write must sit between these two calls.
		int head = com.google.android.gms.common.internal.do_.COM4.do__2(parcel);
		com.google.android.gms.common.internal.do_.COM4.do__5(parcel, 1, do__2);
		com.google.android.gms.common.internal.do_.COM4.do__9(parcel, 2, new_, flags, false);
		com.google.android.gms.common.internal.do_.COM4.do__3(parcel, head);
	}
}
