/*
 * Stores an app id, origin and name. call obtains the session and returns queryEvents for exactly
 * those three values in that order. No callback is read, so a null app id is passed on instead of
 * raising NullPointerException here.
 */
package com.google.android.gms.measurement.tasks;

import java.util.concurrent.Callable;

/**
 * Like QueryEventsCallable, but takes the app id directly instead of reading it from a callback.
 * The result is untyped.
 */
final class QueryAppEventsCallable implements Callable {

    final private MeasurementService service;
    final private String appId;
    final private String origin;
    final private String name;

    QueryAppEventsCallable(MeasurementService service, String appId, String origin, String name) {
        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        this.service.controller.getSession();
        return this.service.controller.getActiveServices().queryEvents(this.appId, this.origin, this.name);
    }
}
