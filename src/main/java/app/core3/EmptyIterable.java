package app.core3;

import java.util.Iterator;

/**
 * An implementation of the Iterable interface whose iterator method returns the shared
 * {@link java.util.Collections#emptyIterator()}.
 */
public final class EmptyIterable implements Iterable {

    @Override
    public final Iterator iterator() {
        return java.util.Collections.emptyIterator();
    }
}
