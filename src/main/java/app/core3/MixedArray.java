/*
 * Implements a script-style array value whose elements sit in a sorted map from integer index to
 * Value, so missing keys act as holes, alongside a separate map of named properties. The length is
 * not stored: it is always the highest stored index plus one, which is why removal and reversal
 * sometimes store Value.UNDEFINED to keep a trailing slot alive. `invoke` routes a method name in
 * two steps. Names outside its recognised set go to PermissionUtils.evaluateExpression. Recognised
 * names map to a handler index that works on indexedValues. Most handlers return a fresh value,
 * while the in-place reorderings fall through to return this.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

import app.ads4.ChildDelegate;
import app.functions.ArrayFunctions;
import app.sync2.PermissionUtils;
import app.ui.LogMessageBuilder;

public final class MixedArray implements Iterable, Value, StringValue2 {

    /**
     * Keys are Integer indices and values are non-null Values, because setElement deletes the key
     * instead of storing null. Sorted order lets lastKey give the length and lets the index
     * iterators visit stored slots in ascending order.
     */
    public final TreeMap indexedValues = new TreeMap();
    /**
     * Named properties with String keys; size, equals, hashCode, join and copy only read
     * indexedValues, so entries here never affect them.
     */
    public final TreeMap keyedValues = new TreeMap();

    public MixedArray() {
    }

    @RequiresNonNull("elements")
    public final void setElement(final int i, final Value value) {
        // Indices above this bound fail with IllegalStateException and negative ones with
        // IndexOutOfBoundsException carrying the index; the map itself is never asked to hold
        // them.
        if (i > 32468) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        } else if (i < 0) {
            throw new IndexOutOfBoundsException(LogMessageBuilder.appendInt("", new StringBuilder(), i));
        }
        // Passing null makes a hole; if it was the highest key the length shrinks, e.g. keys {0,3}
        // with setElement(3, null) leave size() at 1.
        if (value == null) {
            this.indexedValues.remove(i);
        } else {
            this.indexedValues.put(i, value);
        }
    }

    public final Value getElement(final int i) {
        // Only indices below size() are accepted; a hole inside that range yields Value.UNDEFINED,
        // so callers never receive null.
        if(i >= size()) {
            throw new IndexOutOfBoundsException(DebugLog.decodeString(""));
        }

        if (hasElement(i) && indexedValues.get(i) != null) {
            return (Value) indexedValues.get(i);
        }
        return Value.UNDEFINED;
    }

    public final int size() {
        // Holes count toward the length: keys {0,5} give 6 although only two entries are stored.
        return indexedValues.isEmpty() ? 0 : ((int) indexedValues.lastKey()) + 1;
    }

    @Override
    public final void setProperty(final String key, final Value value) {
        // Same null-removes rule as setElement, applied to named properties.
        if (value == null) {
            this.keyedValues.remove(key);
        } else {
            this.keyedValues.put(key, value);
        }
    }

    public final Iterator indexIterator() {
        // Yields stored indices only, ascending, so holes are skipped; callers that mutate the map
        // while iterating this must not rely on it.
        return this.indexedValues.keySet().iterator();
    }

    public final boolean hasElement(final int i) {
        // The range is checked against the highest stored key, so at least one element must be
        // stored; TreeMap.lastKey throws NoSuchElementException on an empty map.
        if (i < 0 || i > (int) indexedValues.lastKey()) {
            throw new IndexOutOfBoundsException(LogMessageBuilder.appendInt("", new StringBuilder(), i));
        }

        return indexedValues.containsKey(i);
    }

    /**
     * List positions become indices one to one; null list entries are dropped by setElement and so
     * become holes.
     */
    public MixedArray(List list) {
        this();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                setElement(i, (Value) list.get(i));
            }
        }
    }

    @Override
    public final boolean hasProperty(final String s) {
        // One reserved name, taken from DebugLog.decodeString, is always reported present because
        // its value is computed by getProperty instead of stored.
        return DebugLog.decodeString("").equals(s) || keyedValues.containsKey(s);
    }

    @Override
    public final Value getProperty(final String s) {
        if (DebugLog.decodeString("").equals(s)) {
            // The reserved name yields the current length as a NumberValue, holes included.
            return new NumberValue((double) this.size());
        } else if (hasProperty(s) && this.keyedValues.get(s) != null) {
            return (Value) this.keyedValues.get(s);
        }
        return Value.UNDEFINED;
    }

    @Override
    public final Iterator keyIterator() {
        final Iterator indexKeys = indexedValues.keySet().iterator();
        final Iterator propertyKeys = keyedValues.keySet().iterator();
        // Hands both key iterators to AdRecord, which produces the combined key sequence of
        // indices and property names.
        return new AdRecord(indexKeys, propertyKeys);
    }

    @Override
    public final String toText() {
        return join(DebugLog.decodeString(""));
    }

    @Override
    public final Double toNumber() {
        // A single stored entry converts element 0, so if that entry sits at index 3, element 0 is
        // a hole and the result is UNDEFINED's conversion; two or more entries give NaN and an
        // empty array gives 0.0.
        if (this.indexedValues.size() == 1) {
            return this.getElement(0).toNumber();
        } else if (this.indexedValues.size() > 0) {
            return Double.NaN;
        }
        return 0.0;
    }

    @Override
    public final Boolean toBoolean() {
        // Always true, even for an empty array.
        return Boolean.TRUE;
    }

    @Override
    public final Value copy() {
        final MixedArray mixedArray = new MixedArray();
        // Only the indexed entries are carried over, at the same indices so holes are kept;
        // StringValue2 values, which include nested MixedArrays, are shared by reference, while
        // other values are copied with their own copy().
        for (Map.Entry entry : (Set<Map.Entry>) this.indexedValues.entrySet()) {
            if (entry.getValue() instanceof StringValue2) {
                mixedArray.indexedValues.put((int) entry.getKey(), (Value) entry.getValue());
            } else {
                mixedArray.indexedValues.put((int) entry.getKey(), ((Value) entry.getValue()).copy());
            }
        }
        return mixedArray;
    }

    @Override
    public final int hashCode() {
        // Built from the indexed map alone, matching equals, which also ignores keyedValues.
        return this.indexedValues.hashCode() * 31;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MixedArray)) {
            return false;
        }

        MixedArray other = (MixedArray) o;
        // Equal lengths are required first; the loop then compares slot by slot through
        // getElement, so a hole equals a stored UNDEFINED only if Value.UNDEFINED.equals does.
        if (this.size() != other.size()) {
            return false;
        }

        if (this.indexedValues.isEmpty()) {
            return other.indexedValues.isEmpty();
        }

        for (int i = (int) this.indexedValues.firstKey(); i <= (int) this.indexedValues.lastKey(); i++) {
            if (!this.getElement(i).equals(other.getElement(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final Iterator iterator() {
        return new ListValueIterator(this);
    }

    @Override
    public final String toString() {
        return join(DebugLog.decodeString(""));
    }

    @Override
    public final Value invoke(String methodName, ChildDelegate delegate, ArrayList arguments) {
        // Names outside the supported set are handed on to the expression evaluator.
        if (!DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
                && !DebugLog.decodeString("").equals(methodName)
        ) {
            // Names that match none of the recognised set are passed on with the name wrapped in a
            // StringValue, together with this array, the delegate and the raw arguments.
            return PermissionUtils.evaluateExpression(this, new StringValue(methodName), delegate, arguments);
        }

        // Map the method name to the index of its handler.
        int methodIndex;
        // The hash only narrows the candidates; each case still checks the exact name, and any
        // mismatch gives -1, which reaches the default branch.
        switch (methodName.hashCode()) {
            case -1776922004:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 18 : -1;
                break;
            case -1354795244:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 0 : -1;
                break;
            case -1274492040:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 2 : -1;
                break;
            case -934873754:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 10 : -1;
                break;
            case -895859076:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 17 : -1;
                break;
            case -678635926:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 3 : -1;
                break;
            case -467511597:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 6 : -1;
                break;
            case -277637751:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 19 : -1;
                break;
            case 107868:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 7 : -1;
                break;
            case 111185:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 8 : -1;
                break;
            case 3267882:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 5 : -1;
                break;
            case 3452698:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 9 : -1;
                break;
            case 3536116:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 15 : -1;
                break;
            case 3536286:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 16 : -1;
                break;
            case 96891675:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 1 : -1;
                break;
            case 109407362:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 13 : -1;
                break;
            case 109526418:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 14 : -1;
                break;
            case 965561430:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 11 : -1;
                break;
            case 1099846370:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 12 : -1;
                break;
            case 1943291465:
                methodIndex = methodName.equals(DebugLog.decodeString("")) ? 4 : -1;
                break;
            default:
                methodIndex = -1;
                break;
        }

        // Each handler evaluates its raw arguments through the delegate itself; handlers that
        // break instead of returning end at the final return this.
        switch (methodIndex) {
            case 0: {
                // Works on a copy, so this array is unchanged; each evaluated argument is appended
                // after the copy's current length.
                MixedArray newList = (MixedArray) copy();
                if (!arguments.isEmpty()) {
                    for (Value elemValue : (ArrayList<Value>) arguments) {
                        Value elem = delegate.evaluate(elemValue);
                        if (elem instanceof NamedValue) {
                            throw new IllegalStateException(DebugLog.decodeString(""));
                        }

                        // The length is re-read for every argument, so later arguments land after
                        // earlier ones, e.g. [a,b] plus x then y gives [a,b,x,y].
                        int size = newList.size();
                        // An array argument is spread out with its stored indices offset by the
                        // current length, keeping its holes: [a,b] plus [c, hole, d] stores c at 2
                        // and d at 4, leaving 3 a hole.
                        if (elem instanceof MixedArray) {
                            MixedArray cList = (MixedArray) elem;
                            Iterator it = cList.indexIterator();
                            while (it.hasNext()) {
                                int index = (Integer) it.next();
                                newList.setElement(index + size, cList.getElement(index));
                            }
                        } else {
                            newList.setElement(size, elem);
                        }
                    }
                }

                return newList;
            }

            // Needs exactly one argument that evaluates to a NamedFunction; an empty array gives
            // TRUE without calling it.
            case 1: {
                ValueUtils.checkSize(arguments, 1, DebugLog.decodeString(""));
                Value callback = delegate.evaluate((Value) arguments.get(0));
                if (!(callback instanceof NamedFunction)) {
                    throw new IllegalArgumentException(DebugLog.decodeString(""));
                }
                if (size() == 0) {
                    return Value.TRUE;
                }
                // TRUE only when the array returned by ArrayFunctions.applyCallback, called with
                // the FALSE and TRUE flags, is as long as this one.
                if (ArrayFunctions.applyCallback(this, delegate, (NamedFunction) callback, Boolean.FALSE, Boolean.TRUE).size() != size()) {
                    return Value.FALSE;
                }
                return Value.TRUE;
            }

            case 2: {
                ValueUtils.checkSize(arguments, 1, DebugLog.decodeString(""));
                Value callback = delegate.evaluate((Value) arguments.get(0));
                if (!(callback instanceof NamedFunction)) {
                    throw new IllegalArgumentException(DebugLog.decodeString(""));
                }
                if (this.indexedValues.size() == 0) {
                    return new MixedArray();
                }
                // The copy is taken before the callback runs, so the kept values are the ones
                // present beforehand.
                MixedArray copied = (MixedArray) copy();
                MixedArray matches = ArrayFunctions.applyCallback(this, delegate, (NamedFunction) callback, null, Boolean.TRUE);
                MixedArray filtered = new MixedArray();
                Iterator it = matches.indexIterator();
                // Each index in the callback result selects an element of that copy, appended at
                // the end of a new array, so the result has no holes.
                while (it.hasNext()) {
                    int index = (Integer) it.next();
                    Value value = copied.getElement(index);
                    filtered.setElement(filtered.size(), value);
                }
                return filtered;
            }

            case 3: {
                ValueUtils.checkSize(arguments, 1, DebugLog.decodeString(""));
                Value callback = delegate.evaluate((Value) arguments.get(0));
                if (!(callback instanceof NamedFunction)) {
                    throw new IllegalArgumentException(DebugLog.decodeString(""));
                }
                if (this.indexedValues.size() == 0) {
                    return Value.UNDEFINED;
                }
                // Runs the callback only for its effects; the result is discarded and UNDEFINED is
                // returned either way.
                ArrayFunctions.applyCallback(this, delegate, (NamedFunction) callback, null, null);
                return Value.UNDEFINED;
            }

            case 4: {
                // Accepts at most two arguments; with none, the search value stays UNDEFINED and
                // matches only a stored UNDEFINED.
                ValueUtils.checkMaxSize(arguments, 2, DebugLog.decodeString(""));

                // If index is specified, use it; otherwise, use the default index of 0.
                double startIndex = 0.0;
                Value searchVal = Value.UNDEFINED;
                if (!arguments.isEmpty()) {
                    searchVal = delegate.evaluate((Value) arguments.get(0));
                }

                if (arguments.size() > 1) {
                    double fromIndex = ValueUtils.toInteger(delegate.evaluate((Value) arguments.get(1)).toNumber());
                    // A start at or past the length gives -1 at once.
                    if (fromIndex >= size()) {
                        return new NumberValue(-1.0);
                    }
                    // A negative start counts from the end: length 5 with -2 starts at 3; -9 gives
                    // -4, which lets every index pass the check below.
                    startIndex = fromIndex < 0.0 ? size() + fromIndex : fromIndex;
                }
                Iterator it = indexIterator();
                // Only stored indices are visited, so a hole never matches, even when searching
                // for UNDEFINED.
                while (it.hasNext()) {
                    int index = (Integer) it.next();
                    if (index >= startIndex && ValueUtils.strictEquals(getElement(index), searchVal)) {
                        return new NumberValue((double) index);
                    }
                }
                return new NumberValue(-1.0);
            }

            case 5: {
                ValueUtils.checkMaxSize(arguments, 1, DebugLog.decodeString(""));

                // An empty array returns Value.EMPTY without evaluating the separator argument.
                if (size() == 0) {
                    return Value.EMPTY;
                }

                String separator;

                if (!arguments.isEmpty()) {
                    Value v = delegate.evaluate((Value) arguments.get(0));
                    // An undefined or null separator joins with nothing between elements; with no
                    // argument a default separator from DebugLog.decodeString is used.
                    if (v instanceof UndefinedValue || v instanceof NullValue) {
                        separator = "";
                    } else {
                        separator = v.toText();
                    }
                } else {
                    separator = DebugLog.decodeString("");
                }

                return new StringValue(join(separator));
            }

            case 6: {
                ValueUtils.checkMaxSize(arguments, 2, DebugLog.decodeString(""));

                Value searchVal = Value.UNDEFINED;
                if (!arguments.isEmpty()) {
                    searchVal = delegate.evaluate((Value) arguments.get(0));
                }

                // By default the backward search starts at the last slot; a NaN start also falls
                // back to it.
                double startIndex = size() - 1;
                if (arguments.size() > 1) {
                    Value startVal = delegate.evaluate((Value) arguments.get(1));
                    startIndex = Double.isNaN(startVal.toNumber().doubleValue()) ? size() - 1
                            : ValueUtils.toInteger(startVal.toNumber().doubleValue());
                    // A negative start counts from the end: length 5 with -2 starts at 3; anything
                    // still negative after that gives -1, which also covers an empty array before
                    // hasElement could run on an empty map.
                    if (startIndex < 0) {
                        startIndex = startIndex + size();
                    }
                }

                if (startIndex < 0) {
                    return new NumberValue(-1.0);
                }
                // A start beyond the end is clamped to the last slot, and holes are skipped by
                // hasElement, so a hole never matches.
                for (int i = (int) Math.min(size() - 1, startIndex); i >= 0; i--) {
                    if (hasElement(i) && ValueUtils.strictEquals(getElement(i), searchVal)) {
                        return new NumberValue((double) i);
                    }
                }
                return new NumberValue(-1.0);
            }

            case 7: {
                ValueUtils.checkSize(arguments, 1, DebugLog.decodeString(""));
                Value callback = delegate.evaluate((Value) arguments.get(0));
                if (!(callback instanceof NamedFunction)) {
                    throw new IllegalArgumentException(DebugLog.decodeString(""));
                }
                if (size() == 0) {
                    return new MixedArray();
                }
                // An empty array gives a new empty array; otherwise the callback result from
                // ArrayFunctions.applyCallback with both flags null is returned as is.
                return ArrayFunctions.applyCallback(this, delegate, (NamedFunction) callback, null, null);
            }

            case 8: {
                ValueUtils.checkSize(arguments, 0, DebugLog.decodeString(""));
                final int size3 = size();

                if (size3 == 0) {
                    return Value.UNDEFINED;
                }

                // The last element is read before removal; removeElement then keeps the length at
                // one less, e.g. [a, hole, c] returns c and leaves [a, UNDEFINED].
                Value returnValue = getElement(size3 - 1);
                removeElement(size3 - 1);
                return returnValue;
            }

            case 9: {
                // Each evaluated argument is appended at the current length, and the new length is
                // returned.
                if (!arguments.isEmpty()) {
                    for (Object argument : arguments) {
                        Value addValue = delegate.evaluate((Value) argument);
                        setElement(size(), addValue);
                    }
                }

                return new NumberValue((double) size());
            }

            case 10: {
                // Both names hand over to ArrayFunctions.invoke and differ only in the boolean
                // flag.
                return ArrayFunctions.invoke(this, delegate, arguments, true);
            }
            case 11: {
                return ArrayFunctions.invoke(this, delegate, arguments, false);
            }

            case 12: {
                ValueUtils.checkSize(arguments, 0, DebugLog.decodeString(""));
                final int size3 = size();
                if (size3 == 0) {
                    break;
                }

                // Reverses in place by swapping slot i with slot length-1-i for the first half; a
                // middle slot of an odd length stays put.
                for (int i = 0; i < size3 / 2; i++) {
                    int secondIndex = (size3 - 1) - i;
                    // When slot i is stored, it is cleared first so that a hole at the mirror slot
                    // moves to i: [a, hole, c] becomes [c, hole, a], and [a, b, hole] becomes
                    // [hole, b, a].
                    if (hasElement(i)) {
                        Value first = getElement(i);
                        setElement(i, null);
                        if (hasElement(secondIndex)) {
                            setElement(i, getElement(secondIndex));
                        }
                        setElement(secondIndex, first);
                    } else if (hasElement(secondIndex)) {
                        setElement(i, getElement(secondIndex));
                        // The last slot is kept as undefined so the size stays, as in removeElement
                        setElement(secondIndex, secondIndex == size3 - 1 ? Value.UNDEFINED : null);
                    }
                }
                break;
            }

            case 13: {
                ValueUtils.checkSize(arguments, 0, DebugLog.decodeString(""));

                if (size() == 0) {
                    return Value.UNDEFINED;
                }

                // Removes the first element and shifts the rest down by one, e.g. [a,b,c] returns
                // a and leaves [b,c]; a single element leaves the map empty.
                Value returnVal = getElement(0);
                removeElement(0);
                return returnVal;
            }

            case 14: {
                ValueUtils.checkMaxSize(arguments, 2, DebugLog.decodeString(""));
                if (arguments.isEmpty()) {
                    // With no arguments the result is copy(), with the same sharing rules.
                    return copy();
                }
                double size = size();

                // Initialize the start index.
                double startIndex = ValueUtils.toInteger(delegate.evaluate((Value) arguments.get(0)).toNumber());
                // A negative start counts from the end and stops at 0; a positive one stops at the
                // length, e.g. length 5 with -3 gives 2 and with 9 gives 5.
                if (startIndex < 0) {
                    startIndex = Math.max(startIndex + size, 0);
                } else {
                    startIndex = Math.min(startIndex, size);
                }

                // Initialize the end index.
                if (arguments.size() == 2) { // If end index provided.
                    double endIndex = ValueUtils.toInteger(delegate.evaluate((Value) arguments.get(1)).toNumber());
                    // The end is clamped the same way and then replaces the loop bound, e.g. (1,
                    // -1) on length 5 gives indices 1 to 3; a start at or past the end gives an
                    // empty array.
                    if (endIndex < 0) {
                        endIndex = Math.max(endIndex + size, 0);
                    } else {
                        endIndex = Math.min(size, endIndex);
                    }
                    size = endIndex;
                }

                // Construct a shallow copy
                final MixedArray mixedArray = new MixedArray();
                // Values go to consecutive indices, so holes in the range become stored UNDEFINED.
                for (int i = (int) startIndex; i < size; i++) {
                    Value val = getElement(i);
                    mixedArray.setElement(mixedArray.size(), val);
                }

                return mixedArray;
            }

            case 15: {
                ValueUtils.checkSize(arguments, 1, DebugLog.decodeString(""));

                Value v = delegate.evaluate((Value) arguments.get(0));
                if (!(v instanceof NamedFunction)) {
                    throw new IllegalArgumentException(DebugLog.decodeString(""));
                }
                if (size() == 0) {
                    return Value.FALSE;
                }

                // The function is called as (element, index, array) for stored indices in
                // ascending order, so holes are skipped, and TRUE is returned at the first result
                // that converts to true.
                NamedFunction f = (NamedFunction) v;
                Iterator it = indexIterator();
                while (it.hasNext()) {
                    int index = (Integer) it.next();
                    if (hasElement(index) && f.call(delegate,
                            Arrays.asList(new Value[]{getElement(index), new NumberValue((double) index), this})).toBoolean()) {
                        return Value.TRUE;
                    }
                }

                return Value.FALSE;
            }

            case 16: {
                ValueUtils.checkMaxSize(arguments, 1, DebugLog.decodeString(""));

                // Fewer than two slots leave the array untouched; the comparator argument is then
                // not evaluated or checked.
                if (size() < 2) {
                    break;
                }

                // toList turns holes into UNDEFINED, so after sorting they become stored values
                // and the array has no holes left.
                final ArrayList<Value> tArr = toList();
                NamedFunction comparator = null;
                if (!arguments.isEmpty()) {
                    Value v = delegate.evaluate((Value) arguments.get(0));
                    if (!(v instanceof NamedFunction)) {
                        throw new IllegalArgumentException(DebugLog.decodeString(""));
                    }
                    comparator = (NamedFunction) v;
                }
                // A null comparator is passed on when no argument is given, leaving the ordering
                // to ValueComparator.
                Collections.sort(tArr, new ValueComparator(comparator, delegate));

                // Update the elements in the original list
                indexedValues.clear();
                int id = 0;
                for (Value value : tArr) {
                    setElement(id++, value);
                }

                break;
            }

            case 17: {
                // With no arguments nothing is removed and this array is left as is.
                if (arguments.isEmpty()) {
                    return new MixedArray();
                }

                // Determine the index of the operand.
                int index = (int) ValueUtils.toInteger(delegate.evaluate((Value) arguments.get(0)).toNumber());
                // A negative start counts from the end and stops at 0; a start past the end
                // becomes the length, so removals do nothing and insertions append.
                if (index < 0) {
                    index = Math.max(0, size() + index);
                } else if (index > size()) {
                    index = size();
                }

                int origSize = size();
                final MixedArray removed = new MixedArray();

                if (arguments.size() > 1) {
                    int deleteCount = Math.max(0, (int) ValueUtils.toInteger(delegate.evaluate((Value) arguments.get(1)).toNumber().doubleValue()));
                    if (deleteCount > 0) {
                        // Each pass removes at the same index because removeElement shifts later
                        // elements down: [a,b,c,d] with (1,2) removes b then c and leaves [a,d].
                        for (int i = index; i < Math.min(origSize, index + deleteCount); i++) {
                            Value removeValue = getElement(index);
                            removed.setElement(removed.size(), removeValue); // Append removed element
                            removeElement(index); // removeElement pulls up the following elements
                        }
                    }
                    // If new items is provided, insert to the original array.
                    if (arguments.size() > 2) {
                        for (int i = 2; i < arguments.size(); i++) {
                            Value replaceValue = delegate.evaluate((Value) arguments.get(i));
                            if (replaceValue instanceof NamedValue) {
                                throw new IllegalArgumentException(DebugLog.decodeString(""));
                            }
                            int validIndex = index + i - 2; // original index + provided items index - extra 2 for the first 2 indexes
                            if (validIndex < 0) {
                                throw new IllegalArgumentException(LogMessageBuilder.appendInt("", new StringBuilder(), validIndex));
                            }
                            // Positions at or past the end are written directly without shifting,
                            // possibly leaving holes before them.
                            if (validIndex >= size()) {
                                setElement(validIndex, replaceValue);
                                continue;
                            }
                            // Shifting runs from the highest key downward so no entry is
                            // overwritten before it has moved; holes keep their relative place,
                            // e.g. keys {0,2} with an insert at 0 end up at {1,3}.
                            for (int j = (int) indexedValues.lastKey(); j >= validIndex; j--) {
                                Value moveValue = (Value) indexedValues.get(j);
                                if (moveValue != null) {
                                    setElement(j + 1, moveValue);
                                    indexedValues.remove(j);
                                }
                            }
                            // Items go in order after the deletion point: [a,b,c] with (1,1,x,y)
                            // gives [a,x,c] after x and [a,x,y,c] after y, returning [b].
                            setElement(validIndex, replaceValue);
                        }
                    }
                } else {
                    // With only a start, every slot from there to the end is cleared in ascending
                    // order and collected: [a,b,c] with (1) returns [b,c] and leaves [a].
                    for (int i = index; i < origSize; i++) {
                        Value removeValue = getElement(i);
                        removed.setElement(removed.size(), removeValue); // Append removed element
                        setElement(i, null); // Remove element at index
                    }
                }

                return removed;
            }

            case 18: {
                ValueUtils.checkSize(arguments, 0, DebugLog.decodeString(""));
                // Takes no arguments and joins with a default separator from
                // DebugLog.decodeString.
                return new StringValue(join(DebugLog.decodeString("")));
            }

            case 19: {
                if (!arguments.isEmpty()) {
                    // reconstruct MixedArray
                    MixedArray newMixedArray = new MixedArray();
                    for (Object argument : arguments) {
                        Value addValue = delegate.evaluate((Value) argument);
                        if (addValue instanceof NamedValue) {
                            throw new IllegalStateException(DebugLog.decodeString(""));
                        }
                        newMixedArray.setElement(newMixedArray.size(), addValue);
                    }
                    int com_size = newMixedArray.size();

                    // The existing stored entries follow, offset by the number of new items so
                    // holes are kept: [c] with (a,b) becomes [a,b,c] and returns 3.
                    Iterator it = this.indexIterator();
                    while (it.hasNext()) {
                        Integer index = (Integer) it.next();
                        Value value = this.getElement(index);
                        newMixedArray.setElement(index + com_size, value);
                    }

                    // The map is cleared and refilled from the combined array, so this array is
                    // changed in place.
                    this.indexedValues.clear();
                    Iterator new_it = newMixedArray.indexIterator();
                    while (new_it.hasNext()) {
                        Integer newIndex = (Integer) new_it.next();
                        setElement(newIndex, newMixedArray.getElement(newIndex));
                    }
                }
                return new NumberValue((double) this.size());
            }

            default:
                // A name that passed the first check but whose handler index stayed -1 ends here
                // with IllegalArgumentException.
                throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        // Reached only from handlers that break after changing this array in place, or leaving it
        // unchanged, so callers get the same array back.
        return this;
    }

    public final void removeElement(final int i) {
        // Needs at least one stored element, since lastKey throws on an empty map; indices outside
        // 0 to the last key are ignored.
        final int size = (int) indexedValues.lastKey();
        if (i > size || i < 0) {
            return;
        }

        indexedValues.remove(i);
        // If removing last index, map it to UNDEFINED to save the size of the map.
        if (i == size) {
            // Removing the last key would shrink the length past one slot if the slot before it is
            // a hole, so UNDEFINED is stored there: keys {0,3} with 3 removed become {0,
            // 2:UNDEFINED}, length 3.
            if (!indexedValues.containsKey(i - 1) && i - 1 >= 0) {
                indexedValues.put(i - 1, Value.UNDEFINED);
            }
        } else {
            // Pull up
            for (int j = i + 1; j <= (int) indexedValues.lastKey(); j++) {
                Value val = (Value) indexedValues.get(j);
                if (val != null) {
                    indexedValues.put(j - 1, val);
                    indexedValues.remove(j);
                }
            }
        }
    }

    public final ArrayList<Value> toList() {
        final ArrayList<Value> list = new ArrayList<>(this.size());
        // Holes become UNDEFINED, so the list has exactly size() entries.
        for (int i = 0; i < this.size(); i++) {
            list.add(this.getElement(i));
        }
        return list;
    }

    public final String join(final String delimiter) {
        String actualDelimiter;
        // A null delimiter joins with nothing between elements.
        if (null == delimiter) {
            actualDelimiter = "";
        } else {
            actualDelimiter = delimiter;
        }

        final StringBuilder buffer = new StringBuilder();
        if (!this.indexedValues.isEmpty()) {
            for (int i = 0; i < this.size(); ++i) {
                Value val = getElement(i);
                // Each element is preceded by the delimiter, and null or undefined elements and
                // holes add no text but keep their separators: [a, undefined, c] with "," builds
                // ",a,,c".
                buffer.append(actualDelimiter);
                if (!(val instanceof NullValue) && !(val instanceof UndefinedValue)) {
                    buffer.append(val.toText());
                }
            }

            // The delimiter placed before the first element is removed, turning ",a,,c" into
            // "a,,c"; an empty map skips this and gives an empty string.
            buffer.delete(0, actualDelimiter.length());
        }
        return buffer.toString();
    }

}
