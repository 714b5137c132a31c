package app.ads4;

import java.util.Comparator;

/**
 * Abstract Comparator base: subclasses supply compare, and invert() wraps this comparator in a new
 * ReverseOrdering on every call.
 */
public abstract class OrderedComparator implements Comparator {
    public OrderedComparator() {
    }

    @Override
    public abstract int compare(Object o1, Object o2);

    public OrderedComparator invert() {
        return new ReverseOrdering(this);
    }

}
