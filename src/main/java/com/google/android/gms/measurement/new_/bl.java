/*
 * Holds a value with its name, origin and timestamp, then forwards all four to do__15 on the given
 * bi when run.
 */
package com.google.android.gms.measurement.new_;

/**
 * <code>Runnable</code> implementation that passes the captured arguments
 * on to <code>bi.do__15</code>.
 */
final class bl implements Runnable {
    private final bi boolean_;
    private final String do__2;
    private final String new_;
    private final long native_;
    private final Object public_;

    bl(bi service, String name, String origin, Object value,
            long timestamp) {
        boolean_ = service;
        do__2 = name;
        new_ = origin;
        public_ = value;
        native_ = timestamp;
    }

    @Override
    public final void run() {
        // Same order the constructor received: name, origin, value, timestamp.
        boolean_.do__15(do__2, new_, public_, native_);
    }
}
