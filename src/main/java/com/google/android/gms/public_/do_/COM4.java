/*
 * Parcelable.Creator that rebuilds lpt7 from a parcel. It finds the end of the record, then reads
 * one header per field and dispatches on the field number: 1 is the version, 2 is the status code
 * and 3 is the resolve-account Intent. Fields missing from the parcel keep 0 or null.
 */
package com.google.android.gms.public_.do_;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class COM4 implements Parcelable.Creator {

	@Override
	public final lpt7 createFromParcel(Parcel parcel) {
		int versionCode = 0;
		int statusCode = 0;
		Intent resolveAccountIntent = null;
		// end is an absolute parcel position, so the loop stops at this record's boundary even
		// when more data follows.
		int end = com.google.android.gms.common.internal.do_.lpt7.new_(parcel);
		while(parcel.dataPosition() < end) {
			int header = com.google.android.gms.common.internal.do_.lpt7.do__3(parcel);
			// Fields may come in any order, and a repeated number overwrites the earlier value
			// because each case only assigns.
			switch(com.google.android.gms.common.internal.do_.lpt7.do__2(header)) {
			case 1: versionCode = com.google.android.gms.common.internal.do_.lpt7.native_(parcel, header); break;
			case 2: statusCode = com.google.android.gms.common.internal.do_.lpt7.native_(parcel, header); break;
			case 3: resolveAccountIntent = com.google.android.gms.common.internal.do_.lpt7.do__5(parcel, header, Intent.CREATOR); break;
			// Unknown fields are skipped
			default: com.google.android.gms.common.internal.do_.lpt7.new__2(parcel, header); break;
			}
		}
		com.google.android.gms.common.internal.do_.lpt7.goto_(parcel, end);
		
		// Uses the constructor that takes a version, so the version read from the parcel is kept.
		return new lpt7(versionCode, statusCode, resolveAccountIntent);
	}

	@Override
	public final Object[] newArray(int arraySize) {
		return new lpt7[arraySize];
	}
}
