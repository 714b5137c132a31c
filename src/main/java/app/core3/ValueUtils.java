/*
 * Static helpers for a script-style value model. They include numeric conversions with truncating
 * integer and unsigned 32-bit rules, and list size checks that throw IllegalArgumentException.
 * There is also strict equality and a recursive conversion of Value trees into Java maps, lists,
 * strings and doubles. Two further helpers are FunctionName lookup by numeric id and a capped
 * increment of a ChildDelegate property.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.ads4.ChildDelegate;

public final class ValueUtils {

    /**
     * name must be a decimal id. Null or empty skips the lookup, and an unknown id throws
     * IllegalArgumentException. Non-numeric text makes parseInt throw NumberFormatException.
     */
    public static FunctionName lookup(String name) {
        FunctionName functionName = null;
        if (name != null && !name.isEmpty()) {
            functionName = (FunctionName) FunctionName.BY_ID.get(Integer.parseInt(name));
        }
        if (functionName != null) {
            return functionName;
        }
        throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), new Object[]{name}));
    }

    public static HashMap toNativeMap(MapValue mapValue) {
        HashMap hashMap = new HashMap();
        // Keys are copied into a new list so getProperty calls never run during iteration of the
        // live key set. Properties whose conversion gives null, meaning undefined, are left out.
        Iterator it = new ArrayList(mapValue.values.keySet()).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Object nativeValue = toNative(mapValue.getProperty(str));
            if (nativeValue != null) {
                hashMap.put(str, nativeValue);
            }
        }
        return hashMap;
    }

    /**
     * Requires exactly i elements; the message gets the label, the expected count and the actual
     * count.
     */
    public static void checkSize(List list, int i, String str) {
        if (list.size() != i) {
            String str2 = str;
            throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), new Object[]{str2, Integer.valueOf(i), Integer.valueOf(list.size())}));
        }
    }

    /**
     * Requires at least i elements; the message format takes the same three arguments.
     */
    public static void checkMinSize(List list, int i, String str) {
        if (list.size() < i) {
            String str2 = str;
            throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), new Object[]{str2, Integer.valueOf(i), Integer.valueOf(list.size())}));
        }
    }

    /**
     * Truncates toward zero: NaN becomes 0, and infinities and both zeros are returned as they
     * are, which keeps -0.0. Anything else is floor(|d|) with d's sign, so -3.7 gives -3.0.
     */
    public static double toInteger(double d) {
        if (Double.isNaN(d)) {
            return 0.0d;
        }
        if (Double.isInfinite(d) || d == 0.0d || d == -0.0d) {
            return d;
        }
        return Math.floor(Math.abs(d)) * Math.signum(d);
    }

    /**
     * Truncates, then takes the remainder by 2^32 and narrows to int. Java's % keeps the
     * dividend's sign and the cast wraps. So 4294967297.5 gives 1, -1.5 gives -1, and 3e9 gives
     * -1294967296.
     */
    public static int toUint32(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d) || d == 0.0d) {
            return 0;
        }
        return (int) (long) (Math.floor(Math.abs(d)) * Math.signum(d) % 4.294967296E9);
    }

    /**
     * Masking the low 32 bits gives the unsigned view, so -1.0 becomes 4294967295.
     */
    public static long toUint32Long(double d) {
        return ((long) toUint32(d)) & 4294967295L;
    }

    /**
     * True only for non-negative whole numbers; null and NaN give false. Positive infinity passes
     * because floor leaves it unchanged.
     */
    public static boolean isIntegerValue(Value value) {
        if (value == null) {
            return false;
        }
        Double asNumber = value.toNumber();
        if (!asNumber.isNaN() && asNumber.doubleValue() >= 0.0d && asNumber.equals(Double.valueOf(Math.floor(asNumber.doubleValue())))) {
            return true;
        }
        return false;
    }

    /**
     * Allows at most i elements; the message format takes the label, the limit and the actual
     * count.
     */
    public static void checkMaxSize(ArrayList arrayList, int i, String str) {
        if (arrayList.size() > i) {
            String str2 = str;
            throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), new Object[]{str2, Integer.valueOf(i), Integer.valueOf(arrayList.size())}));
        }
    }

    /**
     * Values of different classes are never equal. Null and undefined values equal any value of
     * the same class. Numbers compare with Double.equals, so any NaN is unequal and 0.0 differs
     * from -0.0. Strings compare by text, booleans by value, and everything else by identity.
     */
    public static boolean strictEquals(Value value, Value value2) {
        if (!value.getClass().equals(value2.getClass())) {
            return false;
        }
        if ((value instanceof NullValue) || (value instanceof UndefinedValue)) {
            return true;
        }
        if (value instanceof NumberValue) {
            if (!Double.isNaN(value.toNumber().doubleValue()) && !Double.isNaN(value2.toNumber().doubleValue())) {
                return value.toNumber().equals(value2.toNumber());
            }
            return false;
        } else if (value instanceof StringValue) {
            return value.toText().equals(value2.toText());
        } else {
            if (value instanceof BooleanValue) {
                return value.toBoolean().equals(value2.toBoolean());
            }
            return value == value2;
        }
    }

    /**
     * Undefined maps to null, which callers drop, and the null value maps to an empty string. Maps
     * and MixedArrays convert recursively to HashMap and ArrayList, with undefined elements
     * removed. Any other value becomes its Double, or its text when its number is NaN.
     */
    public static Object toNative(Value value) {
        if (Value.UNDEFINED.equals(value)) {
            return null;
        }
        if (Value.NULL.equals(value)) {
            return "";
        }
        if (value instanceof MapValue) {
            return toNativeMap((MapValue) value);
        }
        if (!(value instanceof MixedArray)) {
            return value.toNumber().isNaN() ? value.toText() : value.toNumber();
        }
        MixedArray mixedArray = (MixedArray) value;
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < mixedArray.size()) {
            if (i >= mixedArray.size()) {
                throw new NoSuchElementException(app.ui.LogMessageBuilder.appendInt("", new StringBuilder(), i));
            }
            Object nativeValue = toNative(mixedArray.getElement(i));
            if (nativeValue != null) {
                arrayList.add(nativeValue);
            }
            i++;
        }
        return arrayList;
    }

    /**
     * Reads a property, adds 1, applies toUint32, rejects results above 1000000, and writes the
     * result back as a NumberValue. For example, 4 becomes 5.
     */
    public static void defineLength(ChildDelegate childDelegate) {
        int uint32 = toUint32(childDelegate.get(DebugLog.decodeString("")).toNumber() + 1.0d);
        if (uint32 > 1000000) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
        childDelegate.put(DebugLog.decodeString(""), new NumberValue((double) uint32));
    }
}
