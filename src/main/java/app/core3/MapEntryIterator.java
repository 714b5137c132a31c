/*
 * Iterator over a BoundedSortedMap that yields the entries of its indexed list first and then
 * those of its overflow map. index tracks the position in the list, starting at -1, and the
 * overflow iterator is created only when first needed.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    public boolean canRemove;
    public Iterator entryIterator;
    public final BoundedSortedMap map;
    public int index;

    public final Iterator getEntryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = this.map.overflow.entrySet().iterator();
        }
        return this.entryIterator;
    }

    @Override
    public final boolean hasNext() {
        boolean nextOverflow;
        // Once the list is used up, the answer comes from the overflow iterator, and an empty
        // overflow map short-circuits to false.
        if (this.index + 1 < this.map.entries.size()) {
            nextOverflow = true;
        } else if (!this.map.overflow.isEmpty()) {
            Iterator iterator = getEntryIterator();
            nextOverflow = iterator.hasNext();
        } else {
            nextOverflow = false;
        }
        return nextOverflow;
    }

    @Override
    public final Object next() {
        canRemove = true;
        this.index += 1;

        if (this.index < map.entries.size()) {
            return (Map.Entry) map.entries.get(this.index);
        } else {
            return (Map.Entry) getEntryIterator().next();
        }
    }

    @Override
    public final void remove() {
        // Allowed once per next; a second remove, or a remove before any next, throws
        // IllegalStateException.
        if (this.canRemove) {
            this.canRemove = false;
            BoundedSortedMap map = this.map;
            int toRemove = BoundedSortedMap.ZERO;
            map.checkMutable();
            boolean validToRemove = this.index < this.map.entries.size();
            if (validToRemove) {
                // Decrementing index after removal keeps the next call on the element that shifted
                // into this slot. For example, removing at index 2 sets index to 1, so next
                // returns the new element at 2.
                this.map.removeEntryAt(this.index--);
                return;
            } else {
                getEntryIterator().remove();
            }
        } else {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    public MapEntryIterator(BoundedSortedMap entry) {
        this.map = entry;
        this.index = -1;
    }
}
