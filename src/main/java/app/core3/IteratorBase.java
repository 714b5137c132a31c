/*
 * Iterator base whose next reads a SizedIterator's position, size and source, so only
 * SizedIterator subclasses can use it; removal is unsupported.
 */
package app.core3;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IteratorBase implements Iterator {
    @Override
    public final Object next() {
        // A subclass that is not a SizedIterator fails here with ClassCastException.
        SizedIterator iterator = (SizedIterator) this;
        if (iterator.position >= iterator.size) {
            throw new NoSuchElementException();
        }
        // Post-increment: with position 2 and size 3 this returns source.get(2) and leaves
        // position at 3, so the next call throws NoSuchElementException.
        int current = iterator.position;
        iterator.position = current + 1;
        return iterator.source.get(current);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
