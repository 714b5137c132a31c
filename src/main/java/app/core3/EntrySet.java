/*
 * Set view whose contents and size come from a BoundedSortedMap, so changes through either one
 * show in the other. Membership means the map holds an equal value under the entry's key, and add,
 * remove and contains all rest on that test.
 */
package app.core3;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * A set view of BoundedSortedMap
 */
public final class EntrySet extends AbstractSet {
    public final BoundedSortedMap map;

    public EntrySet(BoundedSortedMap map) {
        super();
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(map);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean add(Object o) {
        // Any element that is not a Map.Entry throws ClassCastException, and its key must be
        // Comparable for putEntry.
        Map.Entry entry = (Map.Entry) o;
        // An entry already present with an equal value is not written again and add returns false.
        if (!contains(entry)) {
            map.putEntry((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        Map.Entry entry = (Map.Entry) o;
        final Object anotherValue = map.get(entry.getKey());
        final Object thisValue = entry.getValue();
        // Values match by identity or equals, so an entry with a null value matches whenever get
        // returns null for its key.
        if (anotherValue == thisValue || (anotherValue != null && anotherValue.equals(thisValue))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // Only removes the key when the mapped value matches, so an entry with a stale value
        // leaves the map unchanged.
        if (contains(entry)) {
            map.remove(entry.getKey());
            return true;
        }
        return false;
    }
}
