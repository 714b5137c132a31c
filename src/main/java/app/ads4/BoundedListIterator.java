/*
 * Implements a list iterator over positions 0 to size, with the cursor sitting between elements;
 * next and previous move the cursor and fetch from the backing list, while add and set always
 * throw UnsupportedOperationException.
 */
package app.ads4;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class BoundedListIterator extends AbstractCursorList implements ListIterator {
    public final int size;
    public int cursor;

    public BoundedListIterator(final int size, final int cursor) {
        super(0);
        StringDecoder.Table.decode("");
        // Checks cursor against size before either is stored.
        Preconditions2.checkPositionIndex(cursor, size);
        this.size = size;
        this.cursor = cursor;
    }

    @Override
    public final void add(final Object o) {
        rejectAdd(o);
        throw null;
    }

    @Override
    public final boolean hasNext() {
        // The cursor counts elements already passed, so an iterator built with cursor equal to
        // size starts exhausted.
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            final int cursor = this.cursor;
            this.cursor = cursor + 1;
            // The cast means next works only on IndexedListIterator instances; the cursor advances
            // before the read, so from cursor 2 this returns element 2 and leaves the cursor at 3.
            return ((IndexedListIterator)this).backingList.get(cursor);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Steps back first and then reads, so from cursor 3 this returns element 2, and a
            // following next returns that same element again.
            final int cursor = this.cursor - 1;
            this.cursor = cursor;
            return ((IndexedListIterator)this).backingList.get(cursor);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Yields -1 at the start of the list.
        return this.cursor - 1;
    }

    @Override
    public final void set(final Object o) {
        rejectSet(o);
        throw null;
    }

    @Deprecated
    public final void rejectSet(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void rejectAdd(final Object o) {
        throw new UnsupportedOperationException();
    }
}
