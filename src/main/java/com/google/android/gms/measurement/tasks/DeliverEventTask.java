/*
 * Deferred delivery of an event. run has the service turn the stored parcel into a prepared one
 * using the callback, obtains the controller session, and hands the prepared parcel with the same
 * callback to deliverEvent.
 */
package com.google.android.gms.measurement.tasks;

final class DeliverEventTask implements Runnable {

    final private MeasurementService service;
    final private EventParcel parcel;
    final private ResultCallback callback;

    DeliverEventTask(MeasurementService service, EventParcel parcel,
                        ResultCallback callback) {
        this.service = service;
        this.parcel = parcel;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The event is prepared before the session is obtained. Only the prepared parcel reaches
        // deliverEvent; the original is not delivered.
        EventParcel prepared = this.service.prepareEvent(this.parcel, this.callback);
        this.service.controller.getSession();
        this.service.controller.deliverEvent(prepared, this.callback);
    }
}
