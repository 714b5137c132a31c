package random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.sync2.PermissionUtils;
import kotlin.ranges.IntRange;

/** The widget's random pick of an index (PermissionUtils.nextIndexOf on the default random). */
public class AbstractRandomTest {

    @Test
    public void nextIndexOfStaysInTheRange() {
        AbstractRandom.DefaultRandom random = AbstractRandom.defaultInstance;
        for (int i = 0; i < 200; i++) {
            int index = PermissionUtils.nextIndexOf(random, new IntRange(3, 5));
            assertTrue(String.valueOf(index), index >= 3 && index <= 5);
        }
        assertEquals(7, PermissionUtils.nextIndexOf(random, new IntRange(7, 7)));
        int top = PermissionUtils.nextIndexOf(random, new IntRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE));
        assertTrue(top >= Integer.MAX_VALUE - 1);
        assertThrows(IllegalArgumentException.class, () -> PermissionUtils.nextIndexOf(random, new IntRange(5, 4)));
    }

    @Test
    public void aBoundedDrawNeedsAnUpperBoundAboveTheLower() {
        AbstractRandom random = AbstractRandom.defaultInstance;
        for (int i = 0; i < 200; i++) {
            int n = random.nextInt(-2, 2);
            assertTrue(String.valueOf(n), n >= -2 && n < 2);
        }
        assertEquals(0, AbstractRandom.impl.nextBits(0));
        assertThrows(IllegalArgumentException.class, () -> random.nextInt(3, 3));
    }
}
