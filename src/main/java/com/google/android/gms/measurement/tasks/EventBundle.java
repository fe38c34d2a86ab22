/*
 * Wraps an Android Bundle of event parameters as a parcelable that iterates over its keys. Typed
 * getters read the wrapped bundle directly, while copyBundle and writeToParcel work on a new
 * Bundle, so changes to it do not reach the held one.
 */
package com.google.android.gms.measurement.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.do_.AbstractSafeParcelable;
import com.google.android.gms.common.internal.do_.SafeParcelWriter;

import java.util.Iterator;

public final class EventBundle extends AbstractSafeParcelable implements Iterable<String> {

    public static final Parcelable.Creator<EventBundle> CREATOR = new BundleCreator();
    final Bundle bundle;

    EventBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final int size() {
        return this.bundle.size();
    }

    final Object getObject(String key) {
        return this.bundle.get(key);
    }

    @Override
    public final Iterator<String> iterator() {
        return new KeyIterator(this);
    }

    final String getString(String key) {
        return this.bundle.getString(key);
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    final Long getLong(String key) {
        // Bundle.getLong returns 0 for a missing key, so this Long is never null; getDouble
        // likewise yields 0.0.
        return this.bundle.getLong(key);
    }

    final Double getDouble(String key) {
        return this.bundle.getDouble(key);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The bundle is written as field 2 inside an object header, and the reading side has to
        // expect that id.
        SafeParcelWriter.writeBundle(parcel, 2, copyBundle(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
