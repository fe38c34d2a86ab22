/*
 * Callback given an event's origin, name, parameter bundle and timestamp.
 */
package com.google.android.gms.measurement.tasks;

import android.os.Bundle;

public interface EventCallback {

    void onEvent(String origin, String name, Bundle bundle, long timestamp);
}
