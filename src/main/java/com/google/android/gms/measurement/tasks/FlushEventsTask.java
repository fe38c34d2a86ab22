/*
 * Wraps a flushEvents request so it can run later. Nothing touches the controller until run, and
 * each run repeats both the session call and the flush.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Flushes events for the callback once the controller session has been obtained.
 */
final class FlushEventsTask implements Runnable {

    final private MeasurementService service;
    final private ResultCallback callback;

    FlushEventsTask(MeasurementService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.flushEvents(this.callback);
    }
}
