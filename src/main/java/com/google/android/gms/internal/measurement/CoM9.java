/*
 * Subclass of LPT9's inner lpt7 whose new_ forwards two strings and a Bundle unchanged to the
 * core's float_.do__18, letting any RemoteException propagate out of new_.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class CoM9 extends LPT9.lpt7
{
    private final LPT9 for_;
    private final String public__2;
    private final String native_;
    private final Bundle boolean_;

    CoM9(LPT9 core, String source, String event, Bundle params)
    {
        core.super();
        this.for_ = core;
        this.public__2 = source;
        this.native_ = event;
        this.boolean_ = params;
    }

    @Override
    final void new_() throws RemoteException
    {
        for_.float_.do__18(public__2, native_, boolean_);
    }
}
