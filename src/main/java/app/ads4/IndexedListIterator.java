/*
 * Starts a bounded iteration over the backing list at index, with the bound fixed at that list's
 * size when the iterator is built.
 */
package app.ads4;

public final class IndexedListIterator extends BoundedListIterator {
    public final BoxData backingList;

    public IndexedListIterator(int index, BoxData backing) {
        super(backing.size(), index);
        this.backingList = backing;
    }
}
