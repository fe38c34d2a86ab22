/*
 * Runnable that passes its stored timestamp to EventTimeRecorder.recordTime, so the call can be
 * deferred to whatever runs it.
 */
package com.google.android.gms.measurement.tasks;

final class LongEventTask implements Runnable {

    final private EventTimeRecorder settings;
    final private long timestamp;

    LongEventTask(EventTimeRecorder settings, long timestamp) {
        this.settings = settings;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.settings.recordTime(this.timestamp);
    }
}
