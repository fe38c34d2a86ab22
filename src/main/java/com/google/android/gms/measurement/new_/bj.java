package com.google.android.gms.measurement.new_;

import java.util.concurrent.atomic.AtomicReference;

/**
 * <code>Runnable</code> implementation that stores a value obtained through
 * the owning <code>bi</code> and wakes up a thread waiting on the reference.
 */
final class bj implements Runnable {
    private AtomicReference do__2;
    private bi new_;

    bj(bi owner, AtomicReference reference) {
        this.new_ = owner;
        this.do__2 = reference;
    }

    @Override
    public final void run() {
        synchronized (do__2) {
            try {
                do__2.set(new_.finally_().throw__2(new_.interface_()
                        .int_()));
            } finally {
                // Runs even if the lookup throws, so the waiter is still woken; the reference then
                // keeps its old value.
                do__2.notify();
            }
        }
    }
}
