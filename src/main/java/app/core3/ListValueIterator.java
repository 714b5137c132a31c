/*
 * Walks a MixedArray by position and reads its size on every call, so hasNext and next follow the
 * array's current length; next returns each element through getElement and moves one past it.
 */
package app.core3;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over the elements of a {@link MixedArray}.
 *
 * @see Iterator
 */
public final class ListValueIterator implements Iterator{
    public final MixedArray listValue;
    public int index;

    public ListValueIterator(MixedArray listValue) {
        this.listValue = listValue;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < listValue.size();
    }

    @Override
    public final Object next() {
        // Past the end, the exception message is built from the failing index, e.g. 3 for a
        // three-element array.
        if (index >= listValue.size()) {
            throw new NoSuchElementException(app.ui.LogMessageBuilder.appendInt("", new StringBuilder(), index));
        }
        Value nextValue = listValue.getElement(index++);
        return nextValue;
    }

}
