/*
 * Builder registered for the internal sign-in API. Its factory method ignores every argument and
 * always throws NoSuchMethodError instead of returning a client.
 */
package com.google.android.gms.public_;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.cOM8;

final class cOm1 extends com.google.android.gms.common.api.Nul.Nul_2 {

	@Override
	public final com.google.android.gms.common.api.Nul.cOM8 do__2(Context context, Looper looper,
			com.google.android.gms.common.internal.COM4 client, Object obj, cOM8.Nul callbacks, cOM8.lpt7 listener) {
		throw new NoSuchMethodError();
	}

}
