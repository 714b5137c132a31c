/*
 * Interprets built-in script functions: the constructor adds thirteen FunctionName entries to the
 * inherited list, and create dispatches on the ordinal of the FunctionName that ValueUtils.lookup
 * finds for a name. Each branch receives raw argument Values and evaluates them through the
 * ChildDelegate only when needed, in argument order, so an early error leaves later arguments
 * unevaluated. Variables are read, defined, set and marked through that same delegate. Results are
 * new Values or the shared UNDEFINED and NULL constants, and names with no branch go to
 * checkNotRegistered.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.Map;

import app.ads4.ChildDelegate;
import app.validation.ArgumentValidator;

public final class BuiltinFunctions extends FunctionRegistry {
    public BuiltinFunctions() {
        this.entries.add(FunctionName.teEQx);
        this.entries.add(FunctionName.Yq);
        this.entries.add(FunctionName.h3xrz9);
        this.entries.add(FunctionName.MC);
        this.entries.add(FunctionName.uGuF64O);
        this.entries.add(FunctionName.Eu3);
        this.entries.add(FunctionName.OXNH);
        this.entries.add(FunctionName.ln);
        this.entries.add(FunctionName.rXGA);
        this.entries.add(FunctionName.hlWQ);
        this.entries.add(FunctionName.e5B0Uyj);
        this.entries.add(FunctionName.HVE);
        this.entries.add(FunctionName.ispJ);
    }

    @Override
    public final Value create(String str, ChildDelegate childAdapter, ArrayList arrayList) {
        FunctionName functionName = FunctionName.yABiriM;
        // Shared counter that several branches use as a loop index or element position; each such
        // branch starts from 0.
        int i = 0;
        switch (ValueUtils.lookup(str).ordinal()) {
            // checkArgs, given teEQx, 2 and 0, yields the first raw argument. It must evaluate to
            // a StringValue naming a variable that already exists; only then is the second
            // argument evaluated, defined under that name and returned. Example: ("x", 5) with x
            // present gives x = 5 and returns 5.
            case 3: {
                Value evaluate = childAdapter.evaluate((Value) ArgumentValidator.checkArgs(FunctionName.teEQx, arrayList, 2, 0));
                if (!(evaluate instanceof StringValue)) {
                    throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), evaluate.getClass().getCanonicalName()));
                }
                if (!childAdapter.hasVariable(evaluate.asString())) {
                    throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), evaluate.asString()));
                }
                Value evaluate2 = childAdapter.evaluate((Value) arrayList.get(1));
                childAdapter.defineVariable(evaluate.asString(), evaluate2);
                return evaluate2;
            }
            // Arguments are name/value pairs: after the minimum of two is checked, an odd count is
            // rejected before anything is evaluated, so nothing is set when the count is wrong.
            case 14: {
                ValueUtils.requireMinArgs(arrayList, 2, FunctionName.Yq.name());
                if (arrayList.size() % 2 != 0) {
                    throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), arrayList.size()));
                }
                // Stepping by two visits pairs at indices 0/1, 2/3 and so on; for 4 arguments the
                // loop runs with i1 = 0 and 2.
                for (int i1 = 0; i1 < arrayList.size() - 1; i1 += 2) {
                    Value evaluate = childAdapter.evaluate((Value) arrayList.get(i1));
                    if (!(evaluate instanceof StringValue)) {
                        throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), evaluate.getClass().getCanonicalName()));
                    }
                    String name = evaluate.asString();
                    // Each name is set and then marked TRUE in flaggedNames, so a repeated name is
                    // overwritten and stays marked.
                    childAdapter.setVariable(name, childAdapter.evaluate((Value) arrayList.get(i1 + 1)));
                    ((Map) childAdapter.flaggedNames).put(name, Boolean.TRUE);
                }
                return Value.UNDEFINED;
            }
            // Evaluates every argument in order and returns the last result; at least one argument
            // is required, so the loop always runs and UNDEFINED is only the starting value. Any
            // NamedValue result aborts at once.
            case 24: {
                ValueUtils.requireMinArgs(arrayList, 1, FunctionName.uGuF64O.name());
                Value result = Value.UNDEFINED;
                for (; i < arrayList.size(); i++) {
                    result = childAdapter.evaluate((Value) arrayList.get(i));
                    if (result instanceof NamedValue) {
                        throw new IllegalStateException(DebugLog.decodeString(""));
                    }
                }
                return result;
            }
            // Reads a variable whose name is the first argument evaluated to a StringValue.
            case 33: {
                Value evaluate6 = childAdapter.evaluate((Value) ArgumentValidator.checkArgs(FunctionName.Eu3, arrayList, 1, 0));
                if (!(evaluate6 instanceof StringValue)) {
                    throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), evaluate6.getClass().getCanonicalName()));
                }
                return childAdapter.getVariable(evaluate6.asString());
            }
            // Takes exactly zero arguments and returns the shared NULL constant.
            case 49:
                ValueUtils.requireArgCount(arrayList, 0, FunctionName.rXGA.name());
                return Value.NULL;
            // Evaluates target, key and value in that order, and all three before the target
            // check. A MixedArray with a NumberValue key gets the element at the key's intValue; a
            // StringValue2 gets a property named by the key's text; any other non-empty target is
            // left unchanged. The value is returned in all three cases.
            case 58: {
                Value target = childAdapter.evaluate((Value) ArgumentValidator.checkArgs(FunctionName.hlWQ, arrayList, 3, 0));
                Value key = childAdapter.evaluate((Value) arrayList.get(1));
                Value value = childAdapter.evaluate((Value) arrayList.get(2));
                if (target == Value.UNDEFINED || target == Value.NULL) {
                    throw new IllegalStateException(String.format(DebugLog.decodeString(""), key.asString(), target.asString()));
                }
                if (target instanceof MixedArray && key instanceof NumberValue) {
                    ((MixedArray) target).setElement(key.asNumber().intValue(), value);
                } else if (target instanceof StringValue2) {
                    ((StringValue2) target).setProperty(key.asString(), value);
                }
                return value;
            }
            // Builds an array from the evaluated arguments at positions 0, 1, 2 in order; no
            // arguments give an empty MixedArray, and a NamedValue element aborts.
            case 17: {
                if (arrayList.isEmpty()) {
                    return new MixedArray();
                }
                MixedArray mixedArray2 = new MixedArray();
                for (Value item : (ArrayList<Value>) arrayList) {
                    Value evaluate3 = childAdapter.evaluate(item);
                    if (evaluate3 instanceof NamedValue) {
                        throw new IllegalStateException(DebugLog.decodeString(""));
                    }
                    mixedArray2.setElement(i, evaluate3);
                    i++;
                }
                return mixedArray2;
            }
            // Builds a map from key/value pairs, using each key's asString as the property name.
            // Example: ("a", 1, "b", 2) gives a → 1 and b → 2, while three arguments are rejected
            // before any evaluation.
            case 18: {
                if (arrayList.isEmpty()) {
                    return new MapValue();
                }
                if (arrayList.size() % 2 != 0) {
                    throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), arrayList.size()));
                }
                MapValue mapValue = new MapValue();
                for (; i < arrayList.size() - 1; i += 2) {
                    Value evaluate4 = childAdapter.evaluate((Value) arrayList.get(i));
                    Value evaluate5 = childAdapter.evaluate((Value) arrayList.get(i + 1));
                    // Both members of a pair are evaluated before the NamedValue check.
                    if (evaluate4 instanceof NamedValue || evaluate5 instanceof NamedValue) {
                        throw new IllegalStateException(DebugLog.decodeString(""));
                    }
                    mapValue.setProperty(evaluate4.asString(), evaluate5);
                }
                return mapValue;
            }
            // Both ordinals share one lookup: an integral key indexes a MixedArray, and any key
            // names a property of a StringValue2. On a plain StringValue, one reserved key returns
            // the text's length and an integral key below the length returns that character as a
            // one-character string. For example, key 1 on "abc" gives "b", and every other
            // combination yields UNDEFINED.
            case 35:
            case 36: {
                Value target = childAdapter.evaluate((Value) ArgumentValidator.checkArgs(FunctionName.ln, arrayList, 2, 0));
                Value key = childAdapter.evaluate((Value) arrayList.get(1));
                Value result;
                if (target instanceof MixedArray && ValueUtils.isIntegral(key)) {
                    result = ((MixedArray) target).getElement(key.asNumber().intValue());
                } else if (target instanceof StringValue2) {
                    result = ((StringValue2) target).getProperty(key.asString());
                } else {
                    if (target instanceof StringValue) {
                        if (DebugLog.decodeString("").equals(key.asString())) {
                            return new NumberValue((double) target.asString().length());
                        }
                        if (ValueUtils.isIntegral(key) && key.asNumber() < target.asString().length()) {
                            return new StringValue(String.valueOf(target.asString().charAt(key.asNumber().intValue())));
                        }
                    }
                    result = Value.UNDEFINED;
                }
                return result;
            }
            // Returns a type-name string for the evaluated argument. The checks run Null, Boolean,
            // Number, String, RemovePayload in that order, so the first matching class wins.
            // ObjectValue and NamedValue are rejected, and any other Value gets the final name.
            case 62: {
                Value evaluate10 = childAdapter.evaluate((Value) ArgumentValidator.checkArgs(FunctionName.e5B0Uyj, arrayList, 1, 0));
                String str3;
                if (evaluate10 instanceof NullValue) {
                    str3 = DebugLog.decodeString("");
                } else if (evaluate10 instanceof BooleanValue) {
                    str3 = DebugLog.decodeString("");
                } else if (evaluate10 instanceof NumberValue) {
                    str3 = DebugLog.decodeString("");
                } else if (evaluate10 instanceof StringValue) {
                    str3 = DebugLog.decodeString("");
                } else if (evaluate10 instanceof RemovePayload) {
                    str3 = DebugLog.decodeString("");
                } else {
                    if (evaluate10 instanceof ObjectValue || evaluate10 instanceof NamedValue) {
                        throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), evaluate10));
                    }
                    str3 = DebugLog.decodeString("");
                }
                return new StringValue(str3);
            }
            // Takes exactly zero arguments and returns UNDEFINED.
            case 63:
                ValueUtils.requireArgCount(arrayList, 0, FunctionName.HVE.name());
                return Value.UNDEFINED;
            // Each argument must evaluate to a StringValue and is set to UNDEFINED in turn, so a
            // bad argument midway leaves the earlier names already cleared.
            case 64:
                ValueUtils.requireMinArgs(arrayList, 1, FunctionName.ispJ.name());
                for (Value item : (ArrayList<Value>) arrayList) {
                    Value evaluate11 = childAdapter.evaluate(item);
                    if (!(evaluate11 instanceof StringValue)) {
                        throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), evaluate11.getClass().getCanonicalName()));
                    }
                    childAdapter.setVariable(evaluate11.asString(), Value.UNDEFINED);
                }
                return Value.UNDEFINED;
            // Unhandled names are passed to checkNotRegistered; if that returns normally, throw
            // null ends the call with a NullPointerException.
            default:
                checkNotRegistered(str);
                throw null;
        }
    }
}
