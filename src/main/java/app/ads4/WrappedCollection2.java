package app.ads4;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import javax.annotation.CheckForNull;

/**
 * A live view of one key's values inside a MultimapBase. It forwards every operation to delegate
 * while keeping owner.totalSize and the key's entry in owner.map in step. A view built with a
 * parent sends map updates up to the root view, and only the root writes to the map. Most
 * operations call refreshDelegate first: a nested view then fails if its parent's collection was
 * swapped, and an empty root picks up the collection now stored for its key.
 */
public class WrappedCollection2 extends AbstractCollection {
    @CheckForNull
    public final WrappedCollection2 parent;
    @CheckForNull
    public final Collection parentDelegate;
    public final Object key;
    /**
     * Not final, because an empty root may swap in the collection that the owner's map holds.
     */
    public Collection delegate;
    public final MultimapBase owner;

    public WrappedCollection2(MultimapBase ownerMultimap, Object key,
            Collection delegate, WrappedCollection2 wrappedCollection) {
        owner = ownerMultimap;
        this.delegate = delegate;
        this.key = key;
        parent = wrappedCollection;
        parentDelegate = parent == null ? null : wrappedCollection.delegate;
    }

    // Drops the key from the owner's map once the root collection is empty.
    final void removeIfEmpty() {
        if (this.parent != null) {
            // Only the root decides, by testing its own delegate, so emptying a nested view
            // removes the key only when the whole root is empty.
            this.parent.removeIfEmpty();
            return;
        }
        if (delegate.isEmpty()) {
            owner.map.remove(this.key);
        }
    }

    @Override
    public final boolean add(Object value)
    {
        refreshDelegate();
        // Emptiness is recorded before the add so that a collection's first value registers it in
        // the map.
        boolean wasEmpty = this.delegate.isEmpty();
        boolean changed = this.delegate.add(value);
        if (changed) {
            // Each successful single add raises the owner's total by exactly one.
            this.owner.totalSize++;
            if (wasEmpty) {
                putInMap();
                changed = true;
            }
        }
        return changed;
    }

    final void putInMap() {
        if (this.parent != null) {
            // Registration always happens at the root, which stores its own delegate under the
            // key.
            this.parent.putInMap();
        } else {
            this.owner.map.put(this.key, this.delegate);
        }
    }

    @Override
    public final boolean addAll(Collection newCollection) {
        if (newCollection.isEmpty()) {
            // Empty input returns false without touching the delegate or the map.
            return false;
        }
        // size() also refreshes the delegate before the add.
        int oldSize = size();
        boolean changed = this.delegate.addAll(newCollection);
        if (changed) {
            int newSize = this.delegate.size();
            // The total moves by the real change in size. For example, going from 2 to 5 adds 3,
            // and duplicates rejected by a set-like delegate are not counted.
            this.owner.totalSize = this.owner.totalSize + (newSize - oldSize);
            if (oldSize == 0) {
                putInMap();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void clear() {
        int oldSize = size();
        if (oldSize == 0) {
            // An already empty view returns without touching the delegate or the map.
            return;
        }
        this.delegate.clear();
        // The whole previous size is subtracted before the key is dropped from the map.
        this.owner.totalSize = this.owner.totalSize - oldSize;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        refreshDelegate();
        return this.delegate.contains(o);
    }

    @Override
    public final boolean containsAll(Collection c) {
        refreshDelegate();
        return this.delegate.containsAll(c);
    }

    @Override
    public final boolean equals(@CheckForNull Object o) {
        if (o == this) {
            // The identity check comes before refreshDelegate, so comparing a view with itself
            // never throws ConcurrentModificationException.
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(o);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public final Iterator iterator() {
        // The delegate is refreshed before the iterator is built over this view.
        refreshDelegate();
        return new WrappedCollection(this);
    }

    @Override
    public final boolean remove(@CheckForNull Object o) {
        refreshDelegate();
        boolean changed = this.delegate.remove(o);
        if (changed) {
            // A successful remove takes away one element, so the total drops by one and the key
            // may leave the map.
            this.owner.totalSize--;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection c) {
        if (c.isEmpty()) {
            // An empty argument returns false without refreshing the view.
            return false;
        }
        int oldSize = size();
        boolean changed = this.delegate.removeAll(c);
        if (changed) {
            int newSize = this.delegate.size();
            // newSize - oldSize is zero or negative here. For example, going from 5 to 2 subtracts
            // 3 from the total.
            this.owner.totalSize = this.owner.totalSize + (newSize - oldSize);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection c) {
        // getClass() throws NullPointerException on a null argument before anything changes.
        c.getClass();
        int oldSize = size();
        // An empty argument is not short-circuited: retainAll with an empty collection clears this
        // view and may remove its key.
        boolean changed = this.delegate.retainAll(c);
        if (changed) {
            int newSize = this.delegate.size();
            this.owner.totalSize = this.owner.totalSize + (newSize - oldSize);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }

    // Fails if the parent's backing collection was replaced; an empty root picks up
    // the collection the owner's map now holds for this key.
    final void refreshDelegate() {
        if (this.parent != null) {
            // Ancestors are refreshed first, so a swap anywhere up the chain is detected.
            this.parent.refreshDelegate();
            if (this.parent.delegate != this.parentDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection<Object> newDelegate = (Collection<Object>) this.owner.map.get(this.key);
            // If the map has no collection for the key, the current empty delegate is kept.
            if (newDelegate != null) {
                this.delegate = newDelegate;
            }
        }
    }
}
