/*
 * Task that sends an event's name, origin, parameter Bundle, two flags and a timestamp to the
 * float_ handle of its LPT9 instance.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class l extends LPT9.lpt7 {
    private final LPT9 abstract_;
    private final Long public__2;
    private final String native_;
    private final String boolean_;
    private final Bundle for_;
    private final boolean interface_;
    private final boolean throw_;

    l(LPT9 core, Long timestamp, String eventName, String origin, Bundle params, boolean enabled, boolean overwrite) {
        this.abstract_ = core;
        this.public__2 = timestamp;
        this.native_ = eventName;
        this.boolean_ = origin;
        this.for_ = params;
        this.interface_ = true;
        this.throw_ = overwrite;
        core.super();
    }

    @Override
    final void new_() throws RemoteException {
        long timestamp;
        // A null timestamp falls back to the inherited do__2 value: passing 1000L sends 1000,
        // while passing null sends whatever do__2 holds when new_ runs.
        if (this.public__2 == null) {
            timestamp = this.do__2;
        } else {
            timestamp = this.public__2.longValue();
        }
        this.abstract_.float_.do__20(this.native_, this.boolean_, this.for_, this.interface_, this.throw_, timestamp);
    }
}
