package app.core3;

import java.util.Iterator;

/**
 * An implementation of the Iterable interface whose iterator method returns the shared
 * {@link StringTable.EmptyIterators#EMPTY_ITERATOR}.
 */
public final class EmptyIterable implements Iterable {

    @Override
    public final Iterator iterator() {
        return StringTable.EmptyIterators.EMPTY_ITERATOR;
    }
}
