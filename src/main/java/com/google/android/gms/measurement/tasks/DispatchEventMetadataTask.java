/*
 * Forwards the stored metadata to dispatchEventMetadata on each run. The service and metadata are
 * fixed at construction, while the controller is looked up through the service every time run is
 * called.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Dispatches the given metadata after obtaining the session. There is no callback to notify.
 */
final class DispatchEventMetadataTask implements Runnable {

    final private MeasurementService service;
    final private EventMetadata metadata;

    DispatchEventMetadataTask(MeasurementService service, EventMetadata metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.dispatchEventMetadata(this.metadata);
    }
}
