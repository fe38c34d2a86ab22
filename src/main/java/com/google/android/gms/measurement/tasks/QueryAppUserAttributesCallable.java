/*
 * Defers a user-attribute lookup. call obtains the controller session and then returns
 * queryUserAttributes from the active services with the stored appId, origin and name. This is the
 * same argument order QueryAppEventsCallable uses for queryEvents.
 */
package com.google.android.gms.measurement.tasks;

import java.util.concurrent.Callable;

/**
 * User-attribute query with an explicit app id. Origin and name are passed through as given, null
 * included.
 */
final class QueryAppUserAttributesCallable implements Callable {

    final private MeasurementService service;
    final private String appId;
    final private String origin;
    final private String name;

    QueryAppUserAttributesCallable(MeasurementService service, String appId, String origin, String name) {
        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        this.service.controller.getSession();
        return this.service.controller.getActiveServices()
                .queryUserAttributes(this.appId, this.origin, this.name);
    }
}
