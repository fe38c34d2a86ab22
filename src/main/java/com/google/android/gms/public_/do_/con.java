/*
 * Parcelable.Creator for lPt6. It reads field 1 as the version and field 2 as a cOm2 request
 * through cOm2.CREATOR, and it skips other fields. If field 2 is missing, the request stays null.
 */
package com.google.android.gms.public_.do_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.cOm2;

public final class con implements Parcelable.Creator {

	@Override
	public final lPt6 createFromParcel(Parcel parcel) {
		int versionCode = 0;
		cOm2 request = null;
		int end = com.google.android.gms.common.internal.do_.lpt7.new_(parcel);
		while(parcel.dataPosition() < end) {
			int header = com.google.android.gms.common.internal.do_.lpt7.do__3(parcel);
			switch(com.google.android.gms.common.internal.do_.lpt7.do__2(header)) {
			case 1: versionCode = com.google.android.gms.common.internal.do_.lpt7.native_(parcel, header); break;
			case 2: request = com.google.android.gms.common.internal.do_.lpt7.do__5(parcel, header, cOm2.CREATOR); break;
			// Unknown fields are skipped
			default: com.google.android.gms.common.internal.do_.lpt7.new__2(parcel, header); break;
			}
		}
		com.google.android.gms.common.internal.do_.lpt7.goto_(parcel, end);
		
		// The package-private constructor keeps the parsed version and does not stamp 1.
		return new lPt6(versionCode, request);
	}

	@Override
	public final Object[] newArray(int arraySize) {
		return new lPt6[arraySize];
	}
}
