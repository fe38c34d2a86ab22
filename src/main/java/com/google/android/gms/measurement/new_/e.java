/*
 * Holds one response's url, status code, error, body and headers. When run, it hands all five
 * values to d's do__2 in a single call.
 */
package com.google.android.gms.measurement.new_;

import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.COM5;

final class e implements Runnable {
    private final d do__2;
    private final int new_;
    private final Throwable public_;
    private final byte[] native_;
    private final String boolean_;
    private final Map<String, List<String>> for_;

    e(String url, d listener, int statusCode, Throwable error, byte[] body, Map<String, List<String>> headers) {
        // Only the listener is checked; the error, body, url and headers are stored as given and
        // may be null.
        COM5.do__3(listener);
        this.do__2 = listener;
        this.new_ = statusCode;
        this.public_ = error;
        this.native_ = body;
        this.boolean_ = url;
        this.for_ = headers;
    }

    @Override
    public final void run() {
        this.do__2.do__2(this.boolean_, this.new_, this.public_, this.native_, this.for_);
    }
}
