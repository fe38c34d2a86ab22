/*
 * Schedules one delayed run of the subclass's do__3 on a handler bound to the main looper. do__2
 * first cancels any earlier post, then stores a value from throws_().do__2() in native_ and posts
 * an ei. When that ei runs off the main thread, it zeroes native_ and calls do__3 only if native_
 * was nonzero. public_ cancels by zeroing native_ and removing the callback, and new_ reports a
 * pending run while native_ is nonzero.
 */
package com.google.android.gms.measurement.new_;

import android.os.Handler;

import com.google.android.gms.common.internal.COM5;

abstract class eh {
    private final Runnable public_;
    private final ba do__2;
    volatile long native_;
    private static volatile Handler new_;

    eh(ba services) {
        COM5.do__3(services);
        this.do__2 = services;
        this.public_ = new ei(this, services);
    }

    // Lazily creates the handler on the main looper, shared by all instances.
    private final Handler native_() {
        // The static handler is volatile so this unlocked read sees a fully created handler, and
        // the locked recheck stops two threads from each creating one.
        if (new_ != null) {
            return new_;
        }
        synchronized (eh.class) {
            if (new_ == null) {
                new_ = new com.google.android.gms.internal.measurement.cOm1(this.do__2.const_().getMainLooper());
            }
            Handler handler = new_;
            return handler;
        }
    }

    public abstract void do__3();

    public final void do__2(long delayMs) {
        public_();
        // A negative delay only cancels: nothing is posted and native_ stays zero.
        if (delayMs >= 0) {
            this.native_ = this.do__2.throws_().do__2();
            if (!native_().postDelayed(this.public_, delayMs)) {
                this.do__2.byte_().l_().do__3("Failed to schedule delayed post. time", Long.valueOf(delayMs));
            }
        }
    }

    public final boolean new_() {
        return this.native_ != 0;
    }

    final void public_() {
        this.native_ = 0;
        native_().removeCallbacks(this.public_);
    }
}
