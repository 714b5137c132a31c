/*
 * Iterates over exactly one element: hasNext is true until next has returned that element once. A
 * null element is returned like any other value.
 */
package app.ads4;

import java.util.NoSuchElementException;

public final class SingletonIterator extends AbstractCursorList {
    public final Object element;
    public boolean consumed;

    public SingletonIterator(Object element) {
        super(0);
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public Object next() {
        // A second call to next throws NoSuchElementException instead of returning the element
        // again.
        if (this.consumed) {
            throw new NoSuchElementException();
        } else {
            this.consumed = true;
            return this.element;
        }
    }
}
