package com.google.android.gms.measurement.tasks;

/**
 * Dispatches the given metadata after obtaining the session. There is no callback to notify.
 */
final class ServiceConfigTask2 implements Runnable {

    final private MeasurementService service;
    final private EventMetadata metadata;

    ServiceConfigTask2(MeasurementService service, EventMetadata metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.dispatchEventMetadata(this.metadata);
    }
}
