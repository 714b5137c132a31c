package app.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The values of the remote-config script interpreter: conversions, arrays, comparison and the native forms. */
public class ValueTest {

    private static Value n(double d) {
        return new NumberValue(d);
    }

    private static Value s(String text) {
        return new StringValue(text);
    }

    @Test
    public void conversionsFollowTheScriptRules() {
        assertEquals("3", n(3).toText());
        assertEquals("-2.5", n(-2.5).toText());
        assertEquals("NaN", n(Double.NaN).toText());
        assertEquals("1.0E21", n(1e21).toText());
        assertFalse(n(0).toBoolean());
        assertFalse(n(Double.NaN).toBoolean());

        assertEquals(0.0, s("").toNumber(), 0);
        assertEquals(12.5, s("12.5").toNumber(), 0);
        assertTrue(s("12px").toNumber().isNaN());
        assertFalse(s("").toBoolean());
        assertTrue(s("0").toBoolean());

        assertEquals(1.0, Value.TRUE.toNumber(), 0);
        assertEquals("false", Value.FALSE.toText());
        assertEquals("null", Value.NULL.toText());
        assertFalse(Value.UNDEFINED.toBoolean());
        assertTrue(new MapValue().toBoolean());
        assertTrue(new MapValue().toNumber().isNaN());
    }

    @Test
    public void numbersAreCutToIntegersAndWrappedToUnsigned32Bits() {
        assertEquals(3.0, ValueUtils.toInteger(3.9), 0);
        assertEquals(-3.0, ValueUtils.toInteger(-3.9), 0);
        assertEquals(0.0, ValueUtils.toInteger(Double.NaN), 0);
        assertEquals(Double.POSITIVE_INFINITY, ValueUtils.toInteger(Double.POSITIVE_INFINITY), 0);

        assertEquals(1, ValueUtils.toUint32(4294967297.0));
        assertEquals(0, ValueUtils.toUint32(Double.NaN));
        assertEquals(4294967295L, ValueUtils.toUint32Long(-1));
        assertTrue(ValueUtils.isIntegerValue(s("7")));
        assertFalse(ValueUtils.isIntegerValue(n(7.5)));
        assertFalse(ValueUtils.isIntegerValue(n(-1)));
    }

    @Test
    public void strictEqualityComparesTypeAndValue() {
        assertTrue(ValueUtils.strictEquals(n(2), n(2)));
        assertFalse(ValueUtils.strictEquals(n(Double.NaN), n(Double.NaN)));
        assertFalse(ValueUtils.strictEquals(n(1), s("1")));
        assertTrue(ValueUtils.strictEquals(s("a"), s("a")));
        assertTrue(ValueUtils.strictEquals(Value.NULL, new NullValue()));
        MapValue map = new MapValue();
        assertTrue(ValueUtils.strictEquals(map, map));
        assertFalse(ValueUtils.strictEquals(map, new MapValue()));
    }

    @Test
    public void arraysAreSparseAndCloseTheirGaps() {
        MixedArray array = new MixedArray(Arrays.asList(n(1), s("b")));
        array.setElement(4, n(5));
        assertEquals(5, array.size());
        assertSame(Value.UNDEFINED, array.getElement(2));
        assertEquals("1,b,,,5", array.join(","));
        assertThrows(IndexOutOfBoundsException.class, () -> array.getElement(5));
        assertThrows(IndexOutOfBoundsException.class, () -> array.setElement(-1, n(0)));

        array.removeElement(0);
        assertEquals(4, array.size());
        assertEquals("b,,,5", array.join(","));
        array.setElement(3, null);
        assertEquals(1, array.size());

        assertEquals(7.0, new MixedArray(Arrays.asList(s("7"))).toNumber(), 0);
        assertTrue(new MixedArray(Arrays.asList(n(1), n(2))).toNumber().isNaN());
        assertEquals(0.0, new MixedArray().toNumber(), 0);
        assertEquals(new MixedArray(Arrays.asList(n(1), s("x"))), new MixedArray(Arrays.asList(n(1), s("x"))));
    }

    @Test
    public void sortingPutsNullsLastAndComparesTextOrTheScriptsFunction() {
        List<Value> values = new ArrayList<>(Arrays.asList(s("9"), Value.NULL, n(10), s("b")));
        Collections.sort(values, new ValueComparator(null, null));
        assertEquals(Arrays.asList(n(10), s("9"), s("b"), Value.NULL), values);

        // The script's function (here one that finds every pair equal) decides instead of the text.
        List<Value> byFunction = new ArrayList<>(Arrays.asList(s("b"), Value.NULL, n(10)));
        Collections.sort(byFunction, new ValueComparator(new ZeroValueFunction(), null));
        assertEquals(Arrays.asList(s("b"), n(10), Value.NULL), byFunction);
    }

    @Test
    public void nativeFormsDropUndefinedAndKeepNumbersAndText() {
        MapValue map = new MapValue();
        map.setProperty("n", n(2));
        map.setProperty("t", s("x"));
        map.setProperty("u", Value.UNDEFINED);
        map.setProperty("a", new MixedArray(Arrays.asList(n(1), Value.UNDEFINED, s("y"))));

        HashMap expected = new HashMap();
        expected.put("n", 2.0);
        expected.put("t", "x");
        expected.put("a", Arrays.asList(1.0, "y"));
        assertEquals(expected, ValueUtils.toNative(map));
    }
}
