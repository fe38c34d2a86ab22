/*
 * Deferred call into the service's controller. The constructor only stores the service and
 * callback. run reads service.controller when it executes, so it uses whatever controller is set
 * at that moment, and it discards the value getSession returns.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Collects events for the callback after the controller session is obtained.
 */
final class CollectEventsTask implements Runnable {

    final private MeasurementService service;
    final private ResultCallback callback;

    CollectEventsTask(MeasurementService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.collectEvents(this.callback);
    }
}
