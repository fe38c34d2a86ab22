/*
 * Parcelable.Creator for lPt8. It reads field 1 as the version, field 2 as a connection result
 * through common lpt7.CREATOR, and field 3 as an LPT5 through LPT5.CREATOR. Other field numbers
 * are skipped. Absent fields stay 0 or null, so readers of the result must allow null for both
 * objects.
 */
package com.google.android.gms.public_.do_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.LPT5;

public final class coM3 implements Parcelable.Creator {

	@Override
	public final lPt8 createFromParcel(Parcel parcel) {
		int versionCode = 0;
		com.google.android.gms.common.lpt7 connectionResult = null;
		LPT5 resolveAccountResponse = null;
		int end = com.google.android.gms.common.internal.do_.lpt7.new_(parcel);
		// The loop runs until the record end, not the parcel end, so data after this record is
		// left for the caller.
		while(parcel.dataPosition() < end) {
			int header = com.google.android.gms.common.internal.do_.lpt7.do__3(parcel);
			switch(com.google.android.gms.common.internal.do_.lpt7.do__2(header)) {
			case 1: versionCode = com.google.android.gms.common.internal.do_.lpt7.native_(parcel, header); break;
			case 2: connectionResult = com.google.android.gms.common.internal.do_.lpt7.do__5(parcel, header, com.google.android.gms.common.lpt7.CREATOR); break;
			case 3: resolveAccountResponse = com.google.android.gms.common.internal.do_.lpt7.do__5(parcel, header, LPT5.CREATOR); break;
			// Unknown fields are skipped
			default: com.google.android.gms.common.internal.do_.lpt7.new__2(parcel, header); break;
			}
		}
		com.google.android.gms.common.internal.do_.lpt7.goto_(parcel, end);
		
		// The package-private constructor keeps the parsed version instead of resetting it to 1.
		return new lPt8(versionCode, connectionResult, resolveAccountResponse);
	}

	@Override
	public final Object[] newArray(int arraySize) {
		return new lPt8[arraySize];
	}
}
