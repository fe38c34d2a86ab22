/*
 * Captures app settings from an optional EventRecord, keeping the application-level context rather
 * than the one passed in.
 */
package com.google.android.gms.measurement.tasks;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class ConfigSettings {

    EventRecord settings;
    final Context appContext;
    String appId;
    String appVersion;
    String appName;
    boolean collectionEnabled;
    Boolean defaultCollectionEnabled;

    public ConfigSettings(Context context, EventRecord record) {
        // Collection defaults to enabled when no record is given; a record's active flag overrides
        // it.
        this.collectionEnabled = true;
        Preconditions.checkNotNull(context);
        // Holding the application context rather than an Activity keeps these settings from
        // pinning a short-lived context.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        if (record != null) {
            this.settings = record;
            this.appId = record.appId;
            this.appVersion = record.origin;
            this.appName = record.eventName;
            this.collectionEnabled = record.active;
            if (record.params != null) {
                // An absent key yields true, so defaultCollectionEnabled stays null only when the
                // record or its params are null.
                this.defaultCollectionEnabled = record.params
                        .getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
