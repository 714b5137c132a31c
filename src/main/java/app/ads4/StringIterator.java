/*
 * Read-only iterator over the items a StringCollection holds when it is constructed. Each element
 * is cast to String, and remove always throws UnsupportedOperationException.
 */
package app.ads4;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator delegate;

    public StringIterator(StringCollection collection) {
        this.delegate = collection.items.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    /**
     * A non-String element fails here with ClassCastException.
     */
    @Override // java.util.Iterator
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
