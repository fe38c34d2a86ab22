/*
 * Content observer that makes every bi flag reload on its next read by advancing the shared
 * generation counter.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class bg extends ContentObserver {
    bg(be store, Handler handler) {
        super(null);
    }

    @Override
    final public void onChange(boolean selfChange) {
        bi.do__3();
    }
}
