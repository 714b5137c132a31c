/*
 * Read-only iterator over the keys of an EventBundle's map.
 */
package app.sync2;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
    public final Iterator iterator;

    public KeyIterator(EventBundle eventBundle) {
        // The key iterator is taken once at construction and then only delegated to.
        this.iterator = eventBundle.map.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // Throws ClassCastException if the map holds a non-String key.
        return (String)this.iterator.next();
    }

    @Override
    public final void remove() {
        // Removal is always refused, so the bundle's map can't be changed through this iterator.
        throw new UnsupportedOperationException(DebugLog.decodeString(""));
    }
}
