/*
 * Presents an iterator as a List by copying items into cachedItems on demand; get pulls only as
 * far as its index needs, while size drains the whole source. Iteration is delegated to
 * LazyListIterator.
 */
package app.ads4;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

// List that pulls items from the source iterator only as they are needed
public final class LazyList extends AbstractList {
    public static final BuilderSink LOGGER = BuilderSink.forClass(LazyList.class);
    public final List cachedItems;
    public final Iterator source;

    public LazyList(ArrayList arrayList, Iterator it) {
        this.cachedItems = arrayList;
        this.source = it;
    }

    @Override
    public final Object get(int i) {
        // With one item cached, get(2) pulls an item, recurses, pulls another and returns it; if
        // the source runs out first, NoSuchElementException is thrown.
        if (this.cachedItems.size() > i) {
            return this.cachedItems.get(i);
        }
        if (!this.source.hasNext()) {
            throw new NoSuchElementException();
        }
        this.cachedItems.add(this.source.next());
        return get(i);
    }

    @Override
    public final Iterator iterator() {
        return new LazyListIterator(this);
    }

    @Override
    public final int size() {
        LOGGER.log(StringDecoder.DebugLog.decodeString(""));
        LOGGER.log(StringDecoder.DebugLog.decodeString(""));
        // Consumes every remaining item, so size only returns once the source is exhausted.
        while (this.source.hasNext()) {
            this.cachedItems.add(this.source.next());
        }
        return this.cachedItems.size();
    }
}
