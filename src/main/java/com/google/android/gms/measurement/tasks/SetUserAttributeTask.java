/*
 * Defers setUserAttribute. When run executes it obtains the session, then passes the attribute and
 * callback captured at construction, attribute first, to the controller the service holds at that
 * time. run returns nothing.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Sets the user attribute for the callback. DeleteUserAttributeTask has the same fields but deletes the
 * attribute instead.
 */
final class SetUserAttributeTask implements Runnable {

    final private MeasurementService service;
    final private UserAttributeParcel attribute;
    final private ResultCallback callback;

    SetUserAttributeTask(MeasurementService service, UserAttributeParcel attribute, ResultCallback callback) {
        this.service = service;
        this.attribute = attribute;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.setUserAttribute(this.attribute, this.callback);
    }
}
