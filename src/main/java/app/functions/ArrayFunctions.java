package app.functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.ads4.ChildDelegate;
import app.core3.MixedArray;
import app.core3.NamedFunction;
import app.core3.NumberValue;
import app.core3.Value;
import app.core3.ValueUtils;

/** The callback-driven array methods of the script interpreter's MixedArray. */
public final class ArrayFunctions {

    /**
     * Calls the callback with (element, index, array) for each present element. Stops at the first result whose truth
     * equals stopOn (when not null); keeps a result at its index when keepOn is null or equals the result's truth.
     */
    public static MixedArray applyCallback(MixedArray array, ChildDelegate scope, NamedFunction callback, Boolean stopOn, Boolean keepOn) {
        MixedArray results = new MixedArray();
        Iterator it = array.indexIterator();
        while (it.hasNext()) {
            int index = (Integer) it.next();
            if (!array.hasElement(index)) {
                continue;
            }
            Value result = callback.call(scope, Arrays.asList(new Value[]{array.getElement(index), new NumberValue((double) index), array}));
            if (stopOn != null && result.toBoolean().equals(stopOn)) {
                return results;
            }
            if (keepOn == null || result.toBoolean().equals(keepOn)) {
                results.setElement(index, result);
            }
        }
        return results;
    }

    /** reduce (fromStart) and reduceRight: arguments are the callback and an optional initial value. */
    public static Value invoke(MixedArray array, ChildDelegate scope, ArrayList arguments, boolean fromStart) {
        ValueUtils.checkMinSize(arguments, 1, "reduce");
        ValueUtils.checkMaxSize(arguments, 2, "reduce");
        Value callback = scope.evaluate((Value) arguments.get(0));
        if (!(callback instanceof NamedFunction)) {
            throw new IllegalArgumentException("reduce: callback is not a function");
        }
        Value accumulator = arguments.size() == 2 ? scope.evaluate((Value) arguments.get(1)) : null;
        int size = array.size();
        int step = fromStart ? 1 : -1;
        int index = fromStart ? 0 : size - 1;
        if (accumulator == null) {
            while (index >= 0 && index < size && !array.hasElement(index)) {
                index += step;
            }
            if (index < 0 || index >= size) {
                throw new IllegalStateException("reduce of an empty array with no initial value");
            }
            accumulator = array.getElement(index);
            index += step;
        }
        for (; index >= 0 && index < size; index += step) {
            if (array.hasElement(index)) {
                accumulator = ((NamedFunction) callback).call(scope,
                        Arrays.asList(new Value[]{accumulator, array.getElement(index), new NumberValue((double) index), array}));
            }
        }
        return accumulator;
    }
}
