/*
 * Abstract cOm1 base whose describeContents always returns 0.
 */
package com.google.android.gms.common.internal.do_;

public abstract class Nul implements cOm1 {
    @Override
    public final int describeContents() {
        return 0;
    }
}
