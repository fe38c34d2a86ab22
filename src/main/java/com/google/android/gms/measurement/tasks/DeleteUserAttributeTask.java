/*
 * Stores an attribute and a callback and passes both, unchanged and attribute first, to
 * deleteUserAttribute when run executes. The controller is found through the service only at run
 * time, and getSession's return value is not used.
 */
package com.google.android.gms.measurement.tasks;

/**
 * Deletes the user attribute for the callback. The session is obtained first, in the same order as
 * SetUserAttributeTask.
 */
final class DeleteUserAttributeTask implements Runnable {

    final private MeasurementService service;
    final private UserAttributeParcel attribute;
    final private ResultCallback callback;

    DeleteUserAttributeTask(MeasurementService service, UserAttributeParcel attribute, ResultCallback callback) {
        this.service = service;
        this.attribute = attribute;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.controller.getSession();
        this.service.controller.deleteUserAttribute(this.attribute, this.callback);
    }
}
