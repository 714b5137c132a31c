/*
 * An immutable-set view that delegates to two backing objects. Iteration, array copying and asList
 * all come from the BoxData list, starting at position 0, while size and membership come from the
 * MapBase map. contains reports true exactly when the map's get returns a non-null value for the
 * given object, so a lookup yielding null counts as absent.
 */
package app.ads4;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class MapEntrySet extends ImmutableSet {
    public final transient MapBase map;
    public final transient BoxData list;

    public MapEntrySet(MapBase map, BoxDataBase boxData) {
        this.map = map;
        this.list = boxData;
    }

    @Override
    public final AbstractCursorList listIterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final boolean contains(@CheckForNull Object entry) {
        if (this.map.get(entry) != null) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final int copyIntoArray(int offset, Object[] array) {
        return this.list.copyIntoArray(offset, array);
    }

    @Override
    public final BoxData asList() {
        return this.list;
    }

    protected boolean isPartial() {
        throw new AbstractMethodError();
    }
}
