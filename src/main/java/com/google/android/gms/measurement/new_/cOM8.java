/*
 * Read-only iterator over the key set of the given auX's do__2 map, where remove() always throws
 * UnsupportedOperationException.
 */
package com.google.android.gms.measurement.new_;

import java.util.Iterator;

final class cOM8 implements Iterator {
    private Iterator<String> do__2;
    private final auX new_;

    cOM8(auX bundle) {
        new_ = bundle;
        // The key-set iterator is taken once here, so each cOM8 walks the keys a single time.
        do__2 = new_.do__2.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return do__2.hasNext();
    }

    @Override
    public final Object next() {
        return (String) do__2.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
