/*
 * Holds metadata and a callback and, on run, gives both to storeEventMetadata on the service's
 * current controller. Update and dispatch tasks take the same metadata type, so the chosen class
 * alone decides what happens to it.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Stores the event metadata for the callback. The session is obtained before the store call, as in
 * the sibling tasks.
 */
final class StoreEventMetadataTask implements Runnable {

    final private MeasurementService service;
    final private EventMetadata metadata;
    final private ResultCallback callback;

    StoreEventMetadataTask(MeasurementService service, EventMetadata metadata, ResultCallback callback) {
        this.service = service;
        this.metadata = metadata;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.storeEventMetadata(this.metadata, this.callback);
    }
}
