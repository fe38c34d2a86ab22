/*
 * Callable that serializes an event parcel for the given origin through the controller's event
 * pipeline and returns the bytes.
 */
package com.google.android.gms.measurement.tasks;

import java.util.concurrent.Callable;

final class ServiceBytesCallable implements Callable<byte[]> {

    final private MeasurementService service;
    final private EventParcel parcel;
    final private String origin;

    ServiceBytesCallable(MeasurementService service, EventParcel parcel, String origin) {
        this.service = service;
        this.parcel = parcel;
        this.origin = origin;
    }

    @Override
    public final byte[] call() {
        // Called only for its effect before the pipeline is used; the returned value is ignored.
        this.service.controller.getSession();
        return this.service.controller.getEventPipeline().serialize(this.parcel, this.origin);
    }
}
