/*
 * Forwards all navigation to a list iterator over the StringList's items, starting at the given
 * index. Elements are cast to String on the way out.
 */
package app.core3;

import java.util.ListIterator;

/**
 * A read-only list iterator for a {@link StringList}. This class wraps a standard
 * ListIterator and strictly disallows modification operations.
 */
public final class StringListIterator implements ListIterator {
    public final ListIterator delegate;

    public StringListIterator(StringList stringList, int i) {
        // The index follows ListIterator rules, 0 to size inclusive; anything else makes
        // listIterator throw IndexOutOfBoundsException.
        this.delegate = stringList.items.listIterator(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        // The cast makes a non-String element fail here with ClassCastException, not later in the
        // caller; previous behaves the same.
        return (String) this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
