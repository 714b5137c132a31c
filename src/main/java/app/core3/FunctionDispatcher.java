/*
 * Exposes a record's current tail entry to a script interpreter as callable functions. Six names
 * are recognised; each checks its argument count, evaluates its arguments through the interpreter,
 * and reads or changes the tail's text, number or properties map. Names it does not recognise fall
 * through to the MapValue behaviour of the parent class. Changes go straight into iResult.tail, so
 * they affect whichever entry is the tail at call time.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.ads4.ChildDelegate;

public final class FunctionDispatcher extends MapValue {
    public final RecordBuffer iResult;

    public FunctionDispatcher(RecordBuffer iResult) {
        this.iResult = iResult;
    }

    @Override
    public final Value call(
            String functionName, ChildDelegate interpreter, ArrayList<Value> functionArgs) {
        // Select by the name's hash code first, then confirm the exact name.
        int index;
        switch (functionName.hashCode()) {
            case 21624207:
                index = functionName.equals(DebugLog.decodeString("")) ? 0 : -1;
                break;
            case 45521504:
                index = functionName.equals(DebugLog.decodeString("")) ? 3 : -1;
                break;
            case 146575578:
                index = functionName.equals(DebugLog.decodeString("")) ? 1 : -1;
                break;
            case 700587132:
                index = functionName.equals(DebugLog.decodeString("")) ? 2 : -1;
                break;
            case 920706790:
                index = functionName.equals(DebugLog.decodeString("")) ? 5 : -1;
                break;
            case 1570616835:
                index = functionName.equals(DebugLog.decodeString("")) ? 4 : -1;
                break;
            // Unknown hashes, and hash matches whose name differs, give -1 and reach super.call.
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                // Takes no arguments and returns the tail's text as a string value.
                ValueUtils.checkSize(functionArgs, 0, DebugLog.decodeString(""));
                return new StringValue(iResult.tail.text);
            case 1: {
                ValueUtils.checkSize(functionArgs, 1, DebugLog.decodeString(""));
                // The key argument is evaluated and turned into text, so a number key is looked up
                // by its text form; a missing key yields the conversion of null.
                String key = interpreter.evaluate(functionArgs.get(0)).toText();
                Object result = iResult.tail.properties.containsKey(key) ? iResult.tail.properties.get(key) : null;
                return ValueConverter.fromJavaObject(result);
            }
            case 2: {
                ValueUtils.checkSize(functionArgs, 0, DebugLog.decodeString(""));
                // Copies every property into a fresh MapValue, so later changes to the returned
                // map do not touch the tail.
                HashMap metadata = iResult.tail.properties;
                MapValue mapValue = new MapValue();
                for (String key : (Set<String>) metadata.keySet()) {
                    mapValue.put(key, ValueConverter.fromJavaObject(metadata.get(key)));
                }
                return mapValue;
            }
            case 3:
                ValueUtils.checkSize(functionArgs, 0, DebugLog.decodeString(""));
                // The stored number is widened to double, which NumberValue holds.
                return new NumberValue((double) iResult.tail.number);
            case 4: {
                ValueUtils.checkSize(functionArgs, 1, DebugLog.decodeString(""));
                Value value = interpreter.evaluate(functionArgs.get(0));
                // Null and undefined are rejected, so the tail's text is never replaced by them;
                // any other value is stored as its text form.
                if (Value.NULL_VALUE.equals(value) || Value.UNDEFINED.equals(value)) {
                    throw new IllegalArgumentException(DebugLog.decodeString(""));
                }
                iResult.tail.text = value.toText();
                return new StringValue(value.toText());
            }
            case 5: {
                ValueUtils.checkSize(functionArgs, 2, DebugLog.decodeString(""));
                String key = interpreter.evaluate(functionArgs.get(0)).toText();
                Value value = interpreter.evaluate(functionArgs.get(1));
                // A value whose native form is null deletes the key instead of storing null; the
                // caller gets back the evaluated value unchanged, not the converted one.
                Object javaValue = ValueUtils.toNative(value);
                if (javaValue == null) {
                    iResult.tail.properties.remove(key);
                } else {
                    iResult.tail.properties.put(key, javaValue);
                }
                return value;
            }
            default:
                return super.call(functionName, interpreter, functionArgs);
        }
    }
}
