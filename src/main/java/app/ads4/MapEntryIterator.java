/*
 * Iterates the keys of a map whose values are collections. Removal keeps the owning multimap's
 * total size in step with its contents.
 */
package app.ads4;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

import app.sync2.StringDecoder;

public final class MapEntryIterator implements Iterator {

    public final MultimapOwner owner;
    @CheckForNull
    public Map.Entry currentEntry;
    public final Iterator delegate;

    public MapEntryIterator(MultimapOwner owner, Iterator iterator) {
        this.owner = owner;
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        // The entry is kept so that remove can reach the value collection behind the returned key.
        Map.Entry current = (Map.Entry) delegate.next();
        this.currentEntry = current;
        return current.getKey();
    }

    @Override
    public final void remove() {
        // remove is allowed only once per next, because currentEntry is cleared at the end.
        Preconditions2.checkStateWithMessage(StringDecoder.DebugLog.decodeString(""), this.currentEntry != null);
        Collection values = (Collection) currentEntry.getValue();
        delegate.remove();
        MapPartition multimap = owner.multimap;
        // The removed collection's size is subtracted from the total before the collection is
        // cleared. For example, a key holding 3 values lowers totalSize by 3.
        int size = values.size();
        multimap.totalSize -= size;
        values.clear();
        currentEntry = null;
    }
}
