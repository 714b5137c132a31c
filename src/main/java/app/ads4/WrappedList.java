/*
 * List view of the values stored under one key of a MultimapBase. Calls are forwarded to the
 * per-key delegate list while the multimap's totalSize is kept in step. Most operations call
 * refreshDelegate first. Adding to an empty list calls putInMap, and remove(int) calls
 * removeIfEmpty afterwards. Sublists are wrapped again under the same key.
 */
package app.ads4;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public class WrappedList extends WrappedCollection2 implements List {
    /**
     * The same multimap passed to the parent constructor, kept here to update totalSize.
     */
    public final MultimapBase owner3;

    public WrappedList(MultimapBase multimap, Object key, List delegateList, WrappedCollection2 ancestor) {
        super(multimap, key, delegateList, ancestor);
        this.owner3 = multimap;
    }

    @Override
    public final void add(int index, Object element) {
        refreshDelegate();
        // Emptiness is read before adding, so the first value for a key triggers putInMap.
        boolean wasEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(index, element);
        this.owner3.totalSize++;
        if (wasEmpty) {
            putInMap();
        }
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection elements) {
        // An empty collection returns false without touching the delegate or totalSize.
        if (elements.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = ((List) this.delegate).addAll(index, elements);
        if (changed) {
            int newSize = this.delegate.size();
            // totalSize grows by the actual change in size, so going from 2 to 5 adds 3.
            this.owner3.totalSize += newSize - oldSize;
            // Only a list that was empty before registers the key.
            if (oldSize == 0) {
                putInMap();
                return true;
            }
            return true;
        }
        return changed;
    }

    @Override // java.util.List
    public final Object get(int index) {
        refreshDelegate();
        return ((List) this.delegate).get(index);
    }

    @Override // java.util.List
    public final int indexOf(@CheckForNull Object o) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(o);
    }

    @Override // java.util.List
    public final int lastIndexOf(@CheckForNull Object o) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(o);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override // java.util.List
    public final Object remove(int index) {
        refreshDelegate();
        Object value = ((List) this.delegate).remove(index);
        // A successful remove(int) takes out exactly one element, so the total drops by one before
        // removeIfEmpty runs.
        this.owner3.totalSize--;
        removeIfEmpty();
        return value;
    }

    @Override // java.util.List
    public final Object set(int index, Object element) {
        refreshDelegate();
        // set replaces an element in place, so totalSize and map membership stay unchanged.
        return ((List) this.delegate).set(index, element);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        MultimapBase multimap = this.owner3;
        Object obj = this.key;
        List subDelegate = ((List) this.delegate).subList(fromIndex, toIndex);
        WrappedCollection2 wrappedCollection2 = this.parent;
        // A sublist's ancestor is this list's parent when there is one, otherwise this list
        // itself.
        if (wrappedCollection2 == null) {
            wrappedCollection2 = this;
        }
        multimap.getClass();
        // RandomAccess is kept: a sublist of an ArrayList implements it and so gets a
        // WrappedRandomAccessList.
        return subDelegate instanceof RandomAccess ? new WrappedRandomAccessList(multimap, obj, subDelegate, wrappedCollection2) : new WrappedList(multimap, obj, subDelegate, wrappedCollection2);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int index) {
        refreshDelegate();
        return new WrappedListIterator(this, index);
    }
}
