/*
 * Comparator for script Values that sorts NullValue after every other value and treats two
 * NullValues as equal. Other pairs are compared by calling the given NamedFunction with both
 * values through the ChildDelegate, or by the natural order of their text when no function is set.
 */
package app.core3;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.ads4.ChildDelegate;

public final class ValueComparator implements Comparator {
    public final NamedFunction evaluator;
    public final ChildDelegate delegate;

    @Override
    final public int compare(Object obj, Object obj2) {
        Value value = (Value) obj;
        Value value2 = (Value) obj2;
        NamedFunction namedFunction = this.evaluator;
        ChildDelegate childAdapter = this.delegate;
        // A NullValue on the left compares greater, so nulls end up last in ascending order.
        if (value instanceof NullValue) {
            return value2 instanceof NullValue ? 0 : 1;
        } else if (value2 instanceof NullValue) {
            return -1;
        } else {
            // The function's result is turned into a number, then passed through
            // ValueUtils.toInteger and cast to int, and only its sign orders the pair.
            return namedFunction != null ? (int) ValueUtils.toInteger(namedFunction.call(childAdapter, (List<Value>) Arrays.asList(new Value[]{value, value2})).toNumber().doubleValue()) : value.toText().compareTo(value2.toText());
        }
    }

    public ValueComparator(NamedFunction namedFunction, ChildDelegate childAdapter) {
        this.evaluator = namedFunction;
        this.delegate = childAdapter;
    }
}
