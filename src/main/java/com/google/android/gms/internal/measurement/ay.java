/*
 * Calls the owning aw's new_ on each change, so its cached map is dropped and every flag rereads
 * on next access.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Forwards provider change notifications to its owner's invalidation.
 */
final class ay extends ContentObserver {
    final private aw do__2;

    @Override
    final public void onChange(boolean selfChange) {
        this.do__2.new_();
    }

    ay(aw owner, Handler handler) {
        super(null);
        this.do__2 = owner;
    }
}
