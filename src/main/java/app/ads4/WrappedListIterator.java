/*
 * ListIterator over a WrappedList that checks for modification before each operation and then
 * forwards to the delegate list's iterator. Adding keeps the owner's total size in step. When the
 * add is the list's first element, addToMap is also called.
 */
package app.ads4;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedCollection implements ListIterator {
    public final WrappedList list;

    public WrappedListIterator(WrappedList wrappedList) {
        super(wrappedList);
        this.list = wrappedList;
    }

    public WrappedListIterator(WrappedList wrappedList, int index) {
        // Starts at index in the delegate list, so the first next() returns the element at that
        // index.
        super(wrappedList, ((List) wrappedList.delegate).listIterator(index));
        this.list = wrappedList;
    }

    @Override
    public final void add(Object obj) {
        // Emptiness must be read before the delegate add, since afterwards the list is never empty
        // and the addToMap step would be missed.
        boolean isEmpty = this.list.isEmpty();
        checkForModification();
        ((ListIterator) this.delegateIterator).add(obj);
        WrappedList wrappedList = this.list;
        // Every added element raises the owner's total size by exactly one.
        wrappedList.owner3.totalSize++;
        if (isEmpty) {
            wrappedList.addToMap();
        }
    }

    @Override
    public final boolean hasPrevious() {
        checkForModification();
        return ((ListIterator) this.delegateIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        checkForModification();
        return ((ListIterator) this.delegateIterator).nextIndex();
    }

    @Override
    public final Object previous() {
        checkForModification();
        return ((ListIterator) this.delegateIterator).previous();
    }

    @Override
    public final int previousIndex() {
        checkForModification();
        return ((ListIterator) this.delegateIterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        // Replacing an element leaves the size unchanged, so no count or map update is needed.
        checkForModification();
        ((ListIterator) this.delegateIterator).set(obj);
    }
}
