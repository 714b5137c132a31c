/*
 * Orders FloatBox values by top and then by zorder, both ascending, and then by area with the
 * larger box first.
 */
package app.ads4;

import java.util.Comparator;

public final class RectComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        FloatBox floatBox = (FloatBox) obj;
        FloatBox floatBox2 = (FloatBox) obj2;
        float f = floatBox.top;
        float f2 = floatBox2.top;
        if (f < f2) {
            return -1;
        }
        if (f > f2) {
            return 1;
        }
        float f3 = floatBox.zorder;
        float f4 = floatBox2.zorder;
        if (f3 < f4) {
            return -1;
        }
        if (f3 > f4) {
            return 1;
        }
        // Area is height times width taken from the edges, so with equal top and zorder a 10 by 5
        // box (50) sorts before a 4 by 4 box (16).
        float f5 = (floatBox.bottom - f) * (floatBox.right - f3);
        float f6 = (floatBox2.bottom - f2) * (floatBox2.right - f4);
        if (f5 > f6) {
            return -1;
        }
        return f5 < f6 ? 1 : 0;
    }
}
