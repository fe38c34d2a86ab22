/*
 * Stores or clears an entry under key in the app config, built from value, origin and timestamp.
 */
package com.google.android.gms.measurement.tasks;

final class ServiceLogTask implements Runnable {

    final private MeasurementService service;
    final private String value;
    final private String key;
    final private String origin;
    final private long timestamp;

    ServiceLogTask(MeasurementService service, String value, String key, String origin, long timestamp) {
        this.service = service;
        this.value = value;
        this.key = key;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // A null value clears the key by storing null and skips building a PendingRequest.
        if (this.value == null) {
            this.service.controller.getAppId().getConfig().storeLocation(this.key, null);
            return;
        }
        // Arguments go in the order origin, value, timestamp, unlike the constructor's value, key,
        // origin order.
        PendingRequest constantPairs = new PendingRequest(this.origin, this.value,
                                                          this.timestamp);
        this.service.controller.getAppId().getConfig().storeLocation(this.key, constantPairs);
    }
}
