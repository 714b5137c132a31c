/*
 * Implements loop built-ins for the script evaluator: a while loop, a scoped for loop, and for-in
 * and for-of loops in three variants each. invoke maps the function name to its ordinal, checks
 * arity, resolves arguments in the given ChildDelegate, and runs the body MixedArray through
 * evaluateNext or a Reducer. A body signals early exit by returning a NamedValue whose inner
 * string matches one of two markers. The first marker ends the loop with UNDEFINED, and the second
 * is passed back to the caller unchanged.
 */
package app.core3;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads4.ChildDelegate;
import app.ads4.JsonEventLogger;

public final class ListFunctionLibrary extends FunctionRegistry {
    /**
     * Only Iterable values can be walked here; anything else is rejected with
     * IllegalArgumentException before the reducer is touched.
     */
    public static Value reduceIterable(Reducer reducer, Value value, Value value2) {
        if (value instanceof Iterable) {
            return reduceIterator(reducer, ((Iterable) value).iterator(), value2);
        }
        throw new IllegalArgumentException(StringTable.StringSource.decodeString(""));
    }

    /**
     * For each element, the reducer builds a callable for that element and applies it to the body,
     * which must be a MixedArray. A null iterator, or one that runs out without a marker, gives
     * UNDEFINED.
     */
    public static Value reduceIterator(Reducer reducer, Iterator iterator, Value value) {
        if (iterator != null) {
            while (iterator.hasNext()) {
                Value callable = reducer.create((Value) iterator.next()).applyTo((MixedArray) value);
                // Ordinary results are discarded; only NamedValue results can end the loop early.
                if (!(callable instanceof NamedValue)) {
                    continue;
                }
                NamedValue name = (NamedValue) callable;
                if (StringTable.StringSource.decodeString("").equals(name.inner)) {
                    return Value.UNDEFINED;
                }
                if (StringTable.StringSource.decodeString("").equals(name.inner)) {
                    return name;
                }
            }
        }
        return Value.UNDEFINED;
    }

    /**
     * Returns the loop's result, which is normally UNDEFINED or else the second-marker NamedValue
     * a body produced, so bodies run for their effects.
     */
    @Override
    public final Value invoke(String jSVal, ChildDelegate context, ArrayList arrayList) {
        Value resolveValue;
        Value resolveValue2;
        Value resolveValue3;
        int ordinal = ValueUtils.lookup(jSVal).ordinal();
        // Ordinal 65 is WHILE, with four arguments: condition, step expression, a one-time
        // pre-check and the body. If the pre-check is true, the body runs once before the
        // condition is first tested. After that, each round tests the condition, runs the body,
        // then evaluates the step. For example, with condition i<2, step i++, a false pre-check
        // and i=0, the body runs for i=0 and for i=1.
        if (ordinal == 65) {
            Value resolveValue4 = (Value) ArgumentChecks.Arity.checkArity(FunctionName.WHILE, arrayList, 4, 0);
            Value callable = (Value) arrayList.get(1);
            Value callable2 = (Value) arrayList.get(2);
            Value callable3 = context.resolveValue((Value) arrayList.get(3));
            // A marker returned from this first run ends the call exactly as it would inside the
            // loop.
            if (context.resolveValue(callable2).asBoolean()) {
                resolveValue3 = context.evaluateNext((MixedArray) callable3);
                if (resolveValue3 instanceof NamedValue) {
                    NamedValue name = (NamedValue) resolveValue3;
                    if (StringTable.StringSource.decodeString("").equals(name.inner)) {
                        resolveValue3 = Value.UNDEFINED;
                        return resolveValue3;
                    }
                    if (StringTable.StringSource.decodeString("").equals(name.inner)) {
                        return resolveValue3;
                    }
                }
            }
            while (context.resolveValue(resolveValue4).asBoolean()) {
                Value next = context.evaluateNext((MixedArray) callable3);
                if (next instanceof NamedValue) {
                    NamedValue name2 = (NamedValue) next;
                    if (StringTable.StringSource.decodeString("").equals(name2.inner)) {
                        return Value.UNDEFINED;
                    }
                    if (StringTable.StringSource.decodeString("").equals(name2.inner)) {
                        return next;
                    }
                }
                // The step runs only after a body result with no marker, so a marker skips it.
                context.resolveValue(callable);
            }
            return Value.UNDEFINED;
        }
        switch (ordinal) {
            // For-in variants take a variable name, which must be a StringValue, an object whose
            // keys are walked through keyIterator, and a body. They differ only in the Reducer
            // built for each key.
            case 26:
                if (ArgumentChecks.Arity.checkArity(FunctionName.FOR_IN, arrayList, 3, 0) instanceof StringValue) {
                    String jSVal2 = ((Value) arrayList.get(0)).asString();
                    resolveValue = context.resolveValue((Value) arrayList.get(1));
                    resolveValue2 = context.resolveValue((Value) arrayList.get(2));
                    resolveValue3 = reduceIterator(new DeferredCall(context, jSVal2), resolveValue.keyIterator(), resolveValue2);
                    break;
                } else {
                    throw new IllegalArgumentException(StringTable.StringSource.decodeString(""));
                }
            case 27:
                if (ArgumentChecks.Arity.checkArity(FunctionName.FOR_IN_EVENT, arrayList, 3, 0) instanceof StringValue) {
                    String jSVal3 = ((Value) arrayList.get(0)).asString();
                    resolveValue = context.resolveValue((Value) arrayList.get(1));
                    resolveValue2 = context.resolveValue((Value) arrayList.get(2));
                    resolveValue3 = reduceIterator(new JsonEventLogger(context, jSVal3), resolveValue.keyIterator(), resolveValue2);
                    break;
                } else {
                    throw new IllegalArgumentException(StringTable.StringSource.decodeString(""));
                }
            case 28:
                if (ArgumentChecks.Arity.checkArity(FunctionName.FOR_IN_PARAM, arrayList, 3, 0) instanceof StringValue) {
                    String jSVal4 = ((Value) arrayList.get(0)).asString();
                    resolveValue = context.resolveValue((Value) arrayList.get(1));
                    resolveValue2 = context.resolveValue((Value) arrayList.get(2));
                    resolveValue3 = reduceIterator(new ParamSetter(context, jSVal4), resolveValue.keyIterator(), resolveValue2);
                    break;
                } else {
                    throw new IllegalArgumentException(StringTable.StringSource.decodeString(""));
                }
            case 29:
                // FOR_LET takes a MixedArray of variable names, a condition, a step and a body; a
                // first argument that is not an array is rejected.
                Value mixedArray = context.resolveValue((Value) ArgumentChecks.Arity.checkArity(FunctionName.FOR_LET, arrayList, 4, 0));
                if (mixedArray instanceof MixedArray) {
                    MixedArray mixedArray2 = (MixedArray) mixedArray;
                    Value callable4 = (Value) arrayList.get(1);
                    Value callable5 = (Value) arrayList.get(2);
                    Value callable6 = context.resolveValue((Value) arrayList.get(3));
                    ChildDelegate childScope = context.childScope();
                    for (int i = 0; i < mixedArray2.size(); i++) {
                        String asString = mixedArray2.getElement(i).asString();
                        // Seeds the first iteration's scope with the current outer value of each
                        // listed name.
                        childScope.define(asString, context.resolveName(asString));
                    }
                    while (childScope.resolveValue(callable4).asBoolean()) {
                        Value next2 = childScope.evaluateNext((MixedArray) callable6);
                        if (next2 instanceof NamedValue) {
                            NamedValue name3 = (NamedValue) next2;
                            if (StringTable.StringSource.decodeString("").equals(name3.inner)) {
                                return Value.UNDEFINED;
                            }
                            if (StringTable.StringSource.decodeString("").equals(name3.inner)) {
                                return next2;
                            }
                        }
                        // Each iteration gets a fresh scope holding copies of the loop variables
                        ChildDelegate childScope2 = context.childScope();
                        // Copies from the scope just used, not from the outer context, so updates
                        // the body made carry forward.
                        for (int i2 = 0; i2 < mixedArray2.size(); i2++) {
                            String asString2 = mixedArray2.getElement(i2).asString();
                            childScope2.define(asString2, childScope.resolveName(asString2));
                        }
                        // The step runs in the new scope, so anything the body captured in the
                        // previous scope keeps that iteration's bindings. For example, with names
                        // [i] and outer i=0, round one sees i=0, and the step raises it to 1 only
                        // in the next scope.
                        childScope2.resolveValue(callable5);
                        childScope = childScope2;
                    }
                    return Value.UNDEFINED;
                }
                throw new IllegalArgumentException(StringTable.StringSource.decodeString(""));
            case 30:
                // For-of variants walk the resolved value itself rather than its keys, so that
                // value must be Iterable.
                if (ArgumentChecks.Arity.checkArity(FunctionName.FOR_OF, arrayList, 3, 0) instanceof StringValue) {
                    String jSVal5 = ((Value) arrayList.get(0)).asString();
                    resolveValue = context.resolveValue((Value) arrayList.get(1));
                    resolveValue2 = context.resolveValue((Value) arrayList.get(2));
                    resolveValue3 = reduceIterable(new DeferredCall(context, jSVal5), resolveValue, resolveValue2);
                    break;
                } else {
                    throw new IllegalArgumentException(StringTable.StringSource.decodeString(""));
                }
            case 31:
                if (ArgumentChecks.Arity.checkArity(FunctionName.FOR_OF_EVENT, arrayList, 3, 0) instanceof StringValue) {
                    String jSVal6 = ((Value) arrayList.get(0)).asString();
                    resolveValue = context.resolveValue((Value) arrayList.get(1));
                    resolveValue2 = context.resolveValue((Value) arrayList.get(2));
                    resolveValue3 = reduceIterable(new JsonEventLogger(context, jSVal6), resolveValue, resolveValue2);
                    break;
                } else {
                    throw new IllegalArgumentException(StringTable.StringSource.decodeString(""));
                }
            case 32:
                if (ArgumentChecks.Arity.checkArity(FunctionName.FOR_OF_PARAM, arrayList, 3, 0) instanceof StringValue) {
                    String jSVal7 = ((Value) arrayList.get(0)).asString();
                    resolveValue = context.resolveValue((Value) arrayList.get(1));
                    resolveValue2 = context.resolveValue((Value) arrayList.get(2));
                    resolveValue3 = reduceIterable(new ParamSetter(context, jSVal7), resolveValue, resolveValue2);
                    break;
                } else {
                    throw new IllegalArgumentException(StringTable.StringSource.decodeString(""));
                }
            default:
                // Names not handled above go to the base class check.
                super.checkNotRegistered(jSVal);
                throw null;
        }
        return resolveValue3;
    }

    /**
     * Registers the eight names that invoke's branches handle.
     */
    public ListFunctionLibrary() {
        this.entries.add(FunctionName.FOR_IN);
        this.entries.add(FunctionName.FOR_IN_EVENT);
        this.entries.add(FunctionName.FOR_IN_PARAM);
        this.entries.add(FunctionName.FOR_LET);
        this.entries.add(FunctionName.FOR_OF);
        this.entries.add(FunctionName.FOR_OF_EVENT);
        this.entries.add(FunctionName.FOR_OF_PARAM);
        this.entries.add(FunctionName.WHILE);
    }
}
