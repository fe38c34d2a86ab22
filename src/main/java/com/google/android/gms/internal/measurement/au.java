/*
 * Content observer that only marks the at cache as stale; at's next lookup performs the clearing.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class au extends ContentObserver {
    @Override
    final public void onChange(boolean selfChange) {
        at.boolean_.set(true);
    }

    au(Handler handler) {
        super(null);
    }
}
