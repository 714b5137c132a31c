/*
 * Iterates over the positions of a string value, yielding each index from 0 to length minus 1 as a
 * new StringValue of its decimal text; a three-character string gives 0, 1 and 2.
 */
package app.core3;

import java.util.Iterator;

public final class StringIndexIterator implements Iterator {

    public final StringValue source;
    public int index;

    public StringIndexIterator(StringValue value) {
        this.source = value;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        // The length is read on each call rather than stored.
        return this.index < this.source.value.length();
    }

    @Override
    public final Object next() {
        int currentIndex = this.index;

        // Once the index reaches the end, next throws rather than returning an index past the end.
        if (currentIndex >= this.source.value.length()) {
            throw new java.util.NoSuchElementException();
        }

        this.index = currentIndex + 1;
        return new StringValue(String.valueOf(currentIndex));
    }
}
