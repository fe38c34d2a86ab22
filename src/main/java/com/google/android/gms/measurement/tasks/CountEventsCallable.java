/*
 * Callable form of the session-then-work pattern. The callback's appId is read only inside call,
 * after getSession has run, so a null callback fails when call runs, not when the object is built.
 */
package com.google.android.gms.measurement.tasks;

import java.util.concurrent.Callable;

/**
 * Counts events stored for the callback's app id. The count is returned as an untyped Object.
 */
final class CountEventsCallable implements Callable {

    final private MeasurementService service;
    final private ResultCallback callback;

    CountEventsCallable(MeasurementService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        this.service.controller.getSession();
        return this.service.controller.getActiveServices().countEvents(this.callback.appId);
    }
}
