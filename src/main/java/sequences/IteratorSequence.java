/*
 * Exposes one existing Iterator as a Sequence; every iterator() call returns that same shared
 * iterator.
 */
package sequences;

import java.util.Iterator;

public final class IteratorSequence implements Sequence<Object> {

    public final Iterator iterator;

    @Override
    public final Iterator<Object> iterator() {
        return this.iterator;
    }

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }
}
