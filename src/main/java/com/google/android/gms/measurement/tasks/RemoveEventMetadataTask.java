/*
 * run obtains the controller session and passes the stored metadata to removeEventMetadata. The
 * same metadata object is passed on every run, and the controller is looked up through the service
 * each time.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Removes the given metadata. No callback is held, so nothing reports the outcome back.
 */
final class RemoveEventMetadataTask implements Runnable {

    final private MeasurementService service;
    final private EventMetadata metadata;

    RemoveEventMetadataTask(MeasurementService service, EventMetadata metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.removeEventMetadata(this.metadata);
    }
}
