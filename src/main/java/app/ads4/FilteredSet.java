/*
 * Each Set method hands off to a helper that walks the delegate and applies the ItemFilter, so
 * nothing is cached and every query reflects the delegate's current contents. Writes go straight
 * to the delegate: adds throw for elements the filter refuses, while removals, retains and clear
 * only touch elements the filter accepts. equals and hashCode are computed by SetUtil from this
 * view.
 */
package app.ads4;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import javax.annotation.CheckForNull;

import app.util2.CoroutineUtils;

/**
 * A live view of a set that only exposes the elements accepted by a filter.
 */
public class FilteredSet extends AbstractCollection implements Set {
    /**
     * Declared as Collection, but the constructor only ever assigns a Set.
     */
    public final Collection delegate;
    public final ItemFilter filter;

    @Override
    public final boolean add(Object obj) {
        return addValid(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAllValid(collection);
    }

    @Override
    public final void clear() {
        // Removes only the delegate elements the filter accepts; rejected elements stay in the
        // delegate.
        removeNonMatching();
    }

    @Override
    public final boolean contains(Object obj) {
        return containsValid(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return containsAllValid(collection);
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        return SetUtil.equalsImpl(this, obj);
    }

    @Override
    public final int hashCode() {
        return SetUtil.hashCodeImpl(this);
    }

    @Override
    public final boolean isEmpty() {
        return noneMatch();
    }

    @Override
    public final Iterator iterator() {
        return filteredIterator();
    }

    @Override
    public final boolean remove(Object obj) {
        return removeValid(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return removeAllMatching(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return retainAllValid(collection);
    }

    @Override
    public final int size() {
        return countMatching();
    }

    @Override
    public final Object[] toArray() {
        return toFilteredArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return toFilteredArrayInto(array);
    }

    /**
     * Size is recomputed by a full pass over the delegate on every call, so it costs linear time.
     */
    public final int countMatching() {
        int i = 0;
        for (Object next : delegate) {
            if (filter.matches(next)) {
                i++;
            }
        }
        return i;
    }

    public FilteredSet(Set delegate, ItemFilter filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    /**
     * Needs an iterator that supports remove; elements the filter rejects stay even when
     * collection contains them.
     */
    public final boolean removeAllMatching(Collection collection) {
        boolean changed = false;
        Iterator it = delegate.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (filter.matches(next) && collection.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * For a list with random access, kept elements are compacted toward the front, e.g. [a, b, c]
     * with only b accepted: a stays at 0, c is copied to index 1, then subList(2, 3) is cleared,
     * leaving [a, c]. If set fails, CoroutineUtils.retainFallback gets the list, filter, write
     * index and read index, and the method returns.
     */
    public final void removeNonMatching() {
        Iterable iterable = this.delegate;
        ItemFilter itemFilter = this.filter;
        int i = 0;
        if (!(iterable instanceof RandomAccess) || !(iterable instanceof List)) {
            Iterator it = iterable.iterator();
            // getClass() only forces a NullPointerException early when the filter is null.
            itemFilter.getClass();
            while (it.hasNext()) {
                if (itemFilter.matches(it.next())) {
                    it.remove();
                }
            }
        } else {
            List list = (List) iterable;
            itemFilter.getClass();
            // Move the elements that stay to the front, then cut off the tail.
            for (int j = 0; j < list.size(); j++) {
                Object obj = list.get(j);
                if (!itemFilter.matches(obj)) {
                    if (j > i) {
                        try {
                            list.set(i, obj);
                        } catch (UnsupportedOperationException | IllegalArgumentException e) {
                            CoroutineUtils.retainFallback(list, itemFilter, i, j);
                            return;
                        }
                    }
                    i++;
                }
            }
            list.subList(i, list.size()).clear();
        }
    }

    /**
     * Stops at the first element outside the view; an empty collection gives true.
     */
    public final boolean containsAllValid(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!containsValid(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches are gathered in an ArrayList because their count is unknown without a separate pass;
     * the cast holds since filteredIterator returns a FilteredIterator.
     */
    public final Object[] toFilteredArray() {
        Iterator filteredIterator = filteredIterator();
        ArrayList arrayList = new ArrayList();
        FilteredIterator iterator = (FilteredIterator) filteredIterator;
        while (iterator.hasNextMatch()) {
            arrayList.add(iterator.nextMatch());
        }
        return arrayList.toArray();
    }

    /**
     * Every element is checked before any is added, so one rejected element throws
     * IllegalArgumentException and leaves the delegate unchanged.
     */
    public final boolean addAllValid(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!filter.matches(it.next())) {
                throw new IllegalArgumentException();
            }
        }
        return delegate.addAll(collection);
    }

    /**
     * Both getClass() calls fail fast with NullPointerException before the wrapping iterator is
     * built.
     */
    public final Iterator filteredIterator() {
        Iterator it = this.delegate.iterator();
        ItemFilter itemFilter = this.filter;
        it.getClass();
        itemFilter.getClass();
        return new FilteredIterator(it, itemFilter);
    }

    /**
     * ArrayList.toArray fills the given array when it is large enough, otherwise returns a new
     * array of its runtime type.
     */
    public final Object[] toFilteredArrayInto(Object[] array) {
        Iterator filteredIterator = filteredIterator();
        ArrayList arrayList = new ArrayList();
        FilteredIterator iterator = (FilteredIterator) filteredIterator;
        while (iterator.hasNextMatch()) {
            arrayList.add(iterator.nextMatch());
        }
        return arrayList.toArray(array);
    }

    /**
     * The counter i only tallies rejected elements; the scan ends at the first accepted element
     * with false.
     */
    public final boolean noneMatch() {
        Iterable iterable = this.delegate;
        ItemFilter itemFilter = this.filter;
        int i = 0;
        Iterator it = iterable.iterator();
        Preconditions2.checkNotNull(itemFilter, StringDecoder.DebugLog.decodeString(""));
        // Empty when no element is accepted by the filter.
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            if (!itemFilter.matches(it.next())) {
                i++;
            } else if (i != -1) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Rejected elements are kept whatever collection holds, so retainAll with an empty collection
     * clears only the view.
     */
    public final boolean retainAllValid(Collection collection) {
        boolean changed = false;
        Iterator it = delegate.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (filter.matches(next) && !collection.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Returns the delegate's add result, so an accepted duplicate gives false; a rejected element
     * throws even when it is already in the delegate.
     */
    public final boolean addValid(Object obj) {
        if (filter.matches(obj)) {
            return delegate.add(obj);
        }
        throw new IllegalArgumentException();
    }

    /**
     * ClassCastException and NullPointerException from contains are treated as absent, and the
     * filter is only asked about objects the delegate holds.
     */
    public final boolean containsValid(@CheckForNull Object obj) {
        Collection collection = this.delegate;
        collection.getClass();
        boolean found = false;
        try {
            found = collection.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
        }
        if (found) {
            return this.filter.matches(obj);
        }
        return false;
    }

    /**
     * Rejected elements are never removed, even when present in the delegate.
     */
    public final boolean removeValid(@CheckForNull Object obj) {
        return containsValid(obj) && delegate.remove(obj);
    }
}
