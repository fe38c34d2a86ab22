/*
 * Handler subclass whose constructors pass straight to Handler. dispatchMessage only delegates to
 * Handler, but it is final, so subclasses cannot change how messages are dispatched.
 */
package com.google.android.gms.internal.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {
    private static volatile ThrowableMarker cachedStrategy;

    public SafeHandler() {
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
