/*
 * Maps throwables, weakly and by identity, to lists of suppressed exceptions. Each lookup first
 * purges keys whose throwables were collected, then finds or inserts a list, and putIfAbsent makes
 * racing callers share one list.
 */
package com.google.android.gms.internal.util;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedExceptionMap {
    private final ConcurrentHashMap<WeakIdentityKey, List<Throwable>> strategies = new ConcurrentHashMap<>(16, 0.75f, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    SuppressedExceptionMap() {
    }

    public final List<Throwable> getSuppressedList(Throwable t, boolean create) {
        // Drop entries whose throwables have been garbage collected.
        while (true) {
            // The polled references are the map's own keys. remove still finds them after they are
            // cleared, because each key keeps its hash and matches itself.
            Reference<? extends Throwable> referent = this.referenceQueue.poll();
            if (referent == null) {
                break;
            }
            this.strategies.remove(referent);
        }
        // This lookup key has no queue, so the throwaway key is never enqueued.
        List<Throwable> suppressed = this.strategies.get(new WeakIdentityKey(t, null));
        if (suppressed != null) {
            return suppressed;
        }
        Vector<Throwable> suppressed2 = new Vector<>(2);
        List<Throwable> suppressed3 = this.strategies.putIfAbsent(new WeakIdentityKey(t, this.referenceQueue), suppressed2);
        return suppressed3 != null ? suppressed3 : suppressed2;
    }
}
