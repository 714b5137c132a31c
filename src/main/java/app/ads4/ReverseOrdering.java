/*
 * Reverses a wrapped ordering by swapping the arguments of every comparison. Inverting it returns
 * the wrapped ordering, so reversing twice gives back the original object. Equality, hashing and
 * the string form all derive from the wrapped ordering.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.io.Serializable;

import javax.annotation.CheckForNull;

public final class ReverseOrdering extends OrderedComparator implements Serializable {
    public final OrderedComparator ordering;

    public ReverseOrdering(OrderedComparator ordering) {
        this.ordering = ordering;
    }

    @Override
    public OrderedComparator invert() {
        return this.ordering;
    }

    @Override
    public int compare(Object left, Object right) {
        // For example, if the wrapped ordering ranks 1 before 2, compare(1, 2) here returns the
        // wrapped compare(2, 1), which is positive.
        return this.ordering.compare(right, left);
    }

    @Override
    public int hashCode() {
        // Negating keeps reversals of equal orderings hashing alike, which matches equals.
        return -this.ordering.hashCode();
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ReverseOrdering) {
            ReverseOrdering that = (ReverseOrdering) object;
            // Two reversals are equal exactly when their wrapped orderings are equal.
            return this.ordering.equals(that.ordering);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        String orderingText = this.ordering.toString();
        // The wrapped ordering's text gets a fixed suffix from DebugLog.
        return orderingText.concat(DebugLog.decodeString(""));
    }
}
