/*
 * Extends Parcelable and defines only the NULL string constant.
 */
package com.google.android.gms.common.internal.do_;

import android.os.Parcelable;

public interface cOm1 extends Parcelable {
    public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
