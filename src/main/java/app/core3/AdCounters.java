package app.core3;

import java.util.Iterator;

/** Iterates the property names of a value, each as a StringValue. */
public final class AdCounters implements Iterator {
    public final Iterator keys;

    public AdCounters(Iterator keys) {
        this.keys = keys;
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public final Object next() {
        return new StringValue((String) keys.next());
    }
}
