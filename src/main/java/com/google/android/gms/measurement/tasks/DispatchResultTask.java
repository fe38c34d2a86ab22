/*
 * Holds only a service and a callback. run passes the callback to dispatchResult on whichever
 * controller the service holds at that moment, ignoring what getSession returns.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Obtains the controller session first, then dispatches the result to the given callback.
 */
final class DispatchResultTask implements Runnable {

    final private MeasurementService service;
    final private ResultCallback callback;

    DispatchResultTask(MeasurementService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.dispatchResult(this.callback);
    }
}
