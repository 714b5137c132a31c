/*
 * Sorted map that keeps its smallest keys, up to capacity of them, in an ArrayList of BoundedEntry
 * objects searched by binary search, and puts every larger key into a TreeMap overflow. putEntry
 * and removeAt keep every list key below every overflow key. Inserting into a full list pushes its
 * largest entry into the overflow, and removing from the list pulls the smallest overflow entry
 * back. Lookups try the list first and then the overflow. freeze makes the map read-only: each
 * mutator here calls checkMutable first, which then throws UnsupportedOperationException.
 */
package app.core3;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class BoundedSortedMap extends AbstractMap {
    public final int capacity;
    /**
     * Created on the first entrySet call and reused after that.
     */
    public volatile EntrySet entrySetView;
    public List entryList;
    public Map overflow;
    public Map overflowDescending; // descending view of the above
    public boolean frozen;
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public BoundedSortedMap(int capacity) {
        this.capacity = capacity;
        // Empty immutable placeholders avoid allocation until the first insert. putEntry and
        // overflowMap replace them with an ArrayList and a TreeMap.
        this.entryList = Collections.emptyList();
        this.overflow = Collections.emptyMap();
        this.overflowDescending = Collections.emptyMap();
    }

    public void freeze() {
        if (!this.frozen) {
            // Only the overflow maps are wrapped. The list is guarded only by checkMutable.
            this.overflow = this.overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflow);
            this.overflowDescending = this.overflowDescending.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowDescending);
            this.frozen = true;
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!entryList.isEmpty()) entryList.clear();
        if (!overflow.isEmpty()) overflow.clear();
    }

    @Override
    public final boolean containsKey(Object o) {
        // Keys must be Comparable; any other key fails here with ClassCastException.
        Comparable key = (Comparable) o;
        return binarySearch(key) >= 0 || overflow.containsKey(key);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BoundedSortedMap)) {
            return super.equals(o);
        }
        BoundedSortedMap otherMap = (BoundedSortedMap) o;
        int size = size(); // performance short-cut
        if (size != otherMap.size()) return false;
        int localSize = entryList.size();
        int otherLocalSize = otherMap.entryList.size();
        // When the two maps split their entries between list and overflow differently, the generic
        // entry-set comparison decides.
        if (localSize != otherLocalSize) return entrySet().equals(otherMap.entrySet());

        // Compare entries already sorted
        for (int i = 0; i < localSize; ++i) {
            if (!entryList.get(i).equals(otherMap.entryList.get(i))) {
                return false;
            }
        }
        // If every entry is in the list, both overflows are empty and need no comparison.
        return localSize == size || overflow.equals(otherMap.overflow);
    }

    @Override
    public final Object get(Object o) {
        Comparable key = (Comparable) o;
        int index = binarySearch(key);
        // A negative index means the key is not in the list, so only the overflow can hold it.
        if (index >= ZERO) {
            return ((BoundedEntry) entryList.get(index)).value;
        } else {
            return overflow.get(key);
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        int localSize = entryList.size();
        for (int i = 0; i < localSize; ++i) {
            hash += entryList.get(i).hashCode();
        }
        return overflow.size() > 0 ? hash + overflow.hashCode() : hash;
    }

    @Override
    public final Object put(Object o, Object o1) {
        Comparable key = (Comparable) o;
        Object value = o1;
        return putEntry(key, value);
    }

    @Override
    public final Object remove(Object o) {
        checkMutable();
        Comparable key = (Comparable) o;
        int index = binarySearch(key);
        if (index >= ZERO) {
            return removeAt(index);
        } else if (overflow.isEmpty()) {
            return null;
        } else {
            return overflow.remove(key);
        }
    }

    @Override
    public final int size() {
        int localSize = entryList.size();
        return localSize + overflow.size();
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySet(this);
        }
        return entrySetView;
    }

    public final Object putEntry(Comparable key, Object value) {
        checkMutable();
        int insertionPoint = binarySearch(key);
        if (insertionPoint >= ZERO) {
            return ((BoundedEntry) entryList.get(insertionPoint)).setValue(value);
        }
        checkMutable();
        // The first insert replaces the immutable empty list with an ArrayList sized to capacity.
        if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
            entryList = new ArrayList(capacity);
        }

        // Decodes the insertion point. Take capacity 3 and list [a, c, e]. Searching for d returns
        // -3, so the point is 2; the list is full, so e moves to the overflow and d is inserted,
        // giving [a, c, d]. Inserting f then returns -4, so the point is 3, which is at capacity,
        // and f goes straight to the overflow.
        insertionPoint = -(insertionPoint + 1);
        if (insertionPoint >= capacity) {
            return overflowMap().put(key, value);
        }
        if (entryList.size() == capacity) {
            BoundedEntry removed = (BoundedEntry) entryList.remove(capacity - 1);
            overflowMap().put(removed.key, removed.value);
        }
        entryList.add(insertionPoint, new BoundedEntry(this, key, value));
        return null;
    }

    public final int binarySearch(Comparable key) {
        int low = ZERO;
        int high = entryList.size() - 1; // check the last (largest) entry first
        int comp;
        if (high >= low) {
            comp = key.compareTo(((BoundedEntry) entryList.get(high)).key);
            // A key above the last entry returns -(high + 2), which encodes insertion point high +
            // 1 without running the loop. Appending keys in ascending order therefore costs one
            // comparison each.
            if (comp > 0) return -(high + 2);
            if (comp == 0) return high;
        }

        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = key.compareTo(((BoundedEntry) entryList.get(mid)).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        // A miss returns -(insertion point + 1), which is always negative, so a miss never
        // collides with a found index.
        return -(low + 1);
    }

    public final Object removeAt(int index) {
        checkMutable();
        Object oldValue = ((BoundedEntry) entryList.remove(index)).value;
        if (!overflow.isEmpty()) {
            // TreeMap iterates in ascending order, so this is the smallest overflow key. Appending
            // it at the end keeps the list sorted and below the remaining overflow.
            Iterator firstOverflowEntry = overflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) firstOverflowEntry.next();
            entryList.add(new BoundedEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            firstOverflowEntry.remove();
        }
        return oldValue;
    }

    public final SortedMap overflowMap() {
        checkMutable();
        // The descending view is live, so it follows later changes to the new TreeMap.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            overflow = new TreeMap();
            overflowDescending = ((TreeMap) overflow).descendingMap();
        }
        return (SortedMap) overflow;
    }

    public final void checkMutable() {
        if (frozen) throw new UnsupportedOperationException();
    }
}
