/*
 * Listener given an event's origin, name, parameters and timestamp.
 */
package com.google.android.gms.measurement.tasks;

import android.os.Bundle;

public interface EventListener {

    void onEvent(String origin, String name, Bundle bundle, long timestamp);
}
