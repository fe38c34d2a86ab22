/*
 * Supplies the client for the sign-in API. It casts the options object to Nul, substitutes the
 * shared default when none is given, and passes everything to the internal sign-in Nul client.
 */
package com.google.android.gms.public_;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.cOM8;

final class COM4 extends com.google.android.gms.common.api.Nul.Nul_2 {

	@Override
	public final com.google.android.gms.common.api.Nul.cOM8 do__2(Context context, Looper looper,
			com.google.android.gms.common.internal.COM4 client, Object obj, cOM8.Nul callbacks, cOM8.lpt7 listener) {
		// The cast throws ClassCastException if a caller passes options of any other type.
		Nul options = (Nul)obj;
		// Falls back to the default options when none are given
		if(options == null)
			options = Nul.do__2;
		
		return new com.google.android.gms.signin.internal.Nul(context, looper, true, client, options, callbacks, listener);
	}

}
