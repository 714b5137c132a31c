package app.core3;

import java.util.Iterator;

/** Iterates the element indexes, then the named keys of a MixedArray, each as a StringValue. */
public final class AdRecord implements Iterator {
    public final Iterator indexKeys;
    public final Iterator propertyKeys;

    public AdRecord(Iterator indexKeys, Iterator propertyKeys) {
        this.indexKeys = indexKeys;
        this.propertyKeys = propertyKeys;
    }

    @Override
    public final boolean hasNext() {
        return indexKeys.hasNext() || propertyKeys.hasNext();
    }

    @Override
    public final Object next() {
        if (indexKeys.hasNext()) {
            return new StringValue(String.valueOf(indexKeys.next()));
        }
        if (propertyKeys.hasNext()) {
            return new StringValue((String) propertyKeys.next());
        }
        throw new java.util.NoSuchElementException();
    }
}
