/*
 * Captures every argument of one call as final fields when built, then replays them in a single
 * call to do__4 on the given bi when run, so that call can be handed to whatever thread or
 * executor runs this Runnable.
 */
package com.google.android.gms.measurement.new_;

import android.os.Bundle;

/**
 * <code>Runnable</code> implementation that passes the captured arguments
 * on to <code>bi.do__4</code>.
 */
final class bk implements Runnable {
    private final String throw_;
    private final boolean for_;
    private final String do__2;
    private final String new_;
    private final Bundle native_;
    private final boolean interface_;
    private final boolean boolean_;
    private final bi abstract_;
    private final long public_;

    bk(bi service, String name, String origin, long timestamp,
            Bundle params, boolean realtime, boolean internal, boolean persistent, String appId) {
        abstract_ = service;
        do__2 = name;
        new_ = origin;
        public_ = timestamp;
        native_ = params;
        boolean_ = realtime;
        for_ = internal;
        interface_ = persistent;
        throw_ = appId;
    }

    @Override
    public final void run() {
        // Arguments go out in the same order the constructor took them, so do__4 sees exactly what
        // the creator passed.
        abstract_.do__4(do__2, new_, public_, native_, boolean_, for_, interface_, throw_);
    }
}
