/*
 * The constructor stores the callback, origin and name without reading them. call first obtains
 * the session and only then reads the callback's appId, so a null callback fails after getSession
 * has already run. The appId used is whatever the callback holds at that moment.
 */
package com.google.android.gms.measurement.tasks;

import java.util.concurrent.Callable;

/**
 * Queries events for the app id read from the callback, so a null callback makes call throw
 * NullPointerException.
 */
final class QueryEventsCallable implements Callable {

    final private MeasurementService service;
    final private ResultCallback callback;
    final private String origin;
    final private String name;

    QueryEventsCallable(MeasurementService service, ResultCallback callback,
                         String origin, String name) {
        this.service = service;
        this.callback = callback;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        this.service.controller.getSession();
        // Raw Callable: the query result comes back as Object and the caller must cast it.
        return this.service.controller.getActiveServices()
                .queryEvents(this.callback.appId, this.origin, this.name);
    }
}
