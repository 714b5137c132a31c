/*
 * Immutable box with a priority, built from an origin, a size and a priority.
 */
package app.ads4;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class FloatBox {
    public final float bottom;
    public final int priority;
    public final float top;
    public final float zorder;
    public final float right;

    /**
     * The first argument goes to zorder and right is zorder plus the third, so the third and
     * fourth act as width and height from the zorder and top edges.
     */
    public FloatBox(float f, float f2, float f3, float f4, int i) {
        this.top = f2;
        this.zorder = f;
        this.right = f + f3;
        this.bottom = f2 + f4;
        this.priority = i;
    }
}
