/*
 * call obtains the controller session and then returns queryUserAttributes for the callback's
 * appId with the stored origin and name. The appId is read at call time after getSession, so the
 * value the callback holds then is the one queried.
 */
package com.google.android.gms.measurement.tasks;

import java.util.concurrent.Callable;

/**
 * Queries user attributes, not events, for the callback's app id. A null callback makes call throw
 * NullPointerException.
 */
final class QueryUserAttributesCallable implements Callable {

    final private MeasurementService service;
    final private ResultCallback callback;
    final private String origin;
    final private String name;

    QueryUserAttributesCallable(MeasurementService service, ResultCallback callback,
                          String origin, String name) {
        this.service = service;
        this.callback = callback;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        this.service.controller.getSession();
        return this.service.controller.getActiveServices()
                .queryUserAttributes(this.callback.appId, this.origin, this.name);
    }
}
