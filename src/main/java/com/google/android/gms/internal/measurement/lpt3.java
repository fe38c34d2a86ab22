/*
 * Setup task for an LPT9 instance: it resets the shared for_ map, obtains the float_ client
 * through do__7, then registers the context, optional app identity and parameters with that
 * client. The float_ handle assigned here is the one the sibling tasks call through.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.lpt7;

import java.util.HashMap;

final class lpt3 extends LPT9.lpt7 {
    private final LPT9 interface_;
    private final Context public__2;
    private final String native_;
    private final String boolean_;
    private final Bundle for_;

    lpt3(LPT9 core, Context context, String appId, String appOrigin, Bundle params) {
        this.interface_ = core;
        this.public__2 = context;
        this.native_ = appId;
        this.boolean_ = appOrigin;
        this.for_ = params;
        core.super();
    }

    @Override
    public final void new_() {
        try {
            this.interface_.for_ = new HashMap();
            this.interface_.float_ = this.interface_.do__7(this.public__2);
            // If no client is obtained, it logs a warning and returns without registering, leaving
            // float_ null.
            if (this.interface_.float_ == null) {
                Log.w(this.interface_.public_, "Failed to connect to measurement client.");
                return;
            }
            String appId = null;
            String appOrigin = null;
            String tag = null;
            // The app id, origin and log tag are sent only when access$500 accepts this id and
            // origin pair; otherwise all three go as null.
            if (LPT9.access$500(this.interface_, this.native_, this.boolean_)) {
                appOrigin = this.boolean_;
                appId = this.native_;
                tag = this.interface_.public_;
            }
            int gmsVersion = LPT9.for_(this.public__2);
            int localVersion = LPT9.boolean_(this.public__2);
            // Sends the larger of the two version values and whether the local one is smaller; for
            // example, for_ returning 12 and boolean_ returning 10 sends 12 with true.
            cOm2 parcelable = new cOm2(13001L, Math.max(gmsVersion, localVersion), localVersion < gmsVersion, tag, appId, appOrigin, this.for_);
            this.interface_.float_.do__13(lpt7.do__3(this.public__2), parcelable, this.do__2);
        } catch (RemoteException e) {
            this.interface_.do__4(e, true, false);
        }
    }
}
