package com.google.android.gms.measurement.tasks;

/**
 * Logs the parcel under the given origin. Unlike DeliverEventTask, it skips prepareEvent and
 * takes no callback.
 */
final class ServiceStringTask implements Runnable {

    final private MeasurementService service;
    final private EventParcel parcel;
    final private String origin;

    ServiceStringTask(MeasurementService service, EventParcel parcel, String origin) {
        this.service = service;
        this.parcel = parcel;
        this.origin = origin;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.logEvent(this.parcel, this.origin);
    }
}
