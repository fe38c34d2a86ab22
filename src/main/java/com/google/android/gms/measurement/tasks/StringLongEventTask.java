/*
 * Runnable that records the named event and its timestamp on EventTimeRecorder, capturing both at
 * construction so the call can be deferred.
 */
package com.google.android.gms.measurement.tasks;

final class StringLongEventTask implements Runnable {

    final private EventTimeRecorder settings;
    final private String eventName;
    final private long timestamp;

    StringLongEventTask(EventTimeRecorder settings, String eventName, long timestamp) {
        this.settings = settings;
        this.eventName = eventName;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.settings.recordEvent(this.eventName, this.timestamp);
    }
}
