/*
 * On run, the controller session is obtained and the captured metadata and callback go to
 * updateEventMetadata, metadata first. run returns nothing, so the caller learns no outcome from
 * the task itself.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Same shape as StoreEventMetadataTask but calls updateEventMetadata. The session is obtained first.
 */
final class UpdateEventMetadataTask implements Runnable {

    final private MeasurementService service;
    final private EventMetadata metadata;
    final private ResultCallback callback;

    UpdateEventMetadataTask(MeasurementService service, EventMetadata metadata, ResultCallback callback) {
        this.service = service;
        this.metadata = metadata;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.updateEventMetadata(this.metadata, this.callback);
    }
}
