/*
 * Subclass of LPT9's inner lpt7 whose new_ passes the activity, wrapped by dynamic lpt7.do__3,
 * together with two strings and the inherited do__2 to float_.do__15.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.lpt7;

final class COM6 extends LPT9.lpt7
{
    private final LPT9 for_;
    private final Activity public__2;
    private final String native_;
    private final String boolean_;

    COM6(LPT9 core, Activity activity, String screenName, String screenClass)
    {
        // core.super() binds the inherited inner class to this LPT9 instance, and it must run
        // before anything else in the constructor.
        core.super();
        this.for_ = core;
        this.public__2 = activity;
        this.native_ = screenName;
        this.boolean_ = screenClass;
    }

    @Override
    final void new_() throws RemoteException
    {
        for_.float_.do__15(lpt7.do__3(public__2), native_, boolean_, do__2);
    }
}
