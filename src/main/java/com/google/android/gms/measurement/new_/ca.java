/*
 * Asks the host's remote service for an app instance id, stores it in a shared AtomicReference
 * that also serves as lock and monitor, and hands a non-null id to two host components; waiters on
 * the reference are notified however run ends.
 */
package com.google.android.gms.measurement.new_;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

final class ca implements Runnable {
    private final by public_;
    private final AtomicReference do__2;
    private final dt new_;

    ca(by host, AtomicReference resultRef, dt callback) {
        this.public_ = host;
        this.do__2 = resultRef;
        this.new_ = callback;
    }

    @Override
    public final void run() {
        // Holding this monitor lets the finally block call notify without an
        // IllegalMonitorStateException.
        synchronized (do__2) {
            try {
                final IMeasurementService service = public_.new_;
                // With no service the reference keeps its old value, yet waiters are still woken.
                if (service == null) {
                    public_.byte_().l_().do__2("Failed to get app instance id");
                    return;
                }
                do__2.set(service.public_(new_));
                final String str = (String) do__2.get();
                if (str != null) {
                    public_.for_().do__11(str);
                    public_.try_().float_.do__3(str);
                }
                public_.break_();
            } catch (RemoteException e) {
                public_.byte_().l_().do__3(
                    "Failed to get app instance id",
                    e
                );
            } finally {
                // Wake any thread waiting for the result
                do__2.notify();
            }
        }
    }
}
