/*
 * An immutable snapshot of an ad view's layout: several rectangles, an obstruction list and
 * visibility booleans. Among the shown listeners, DelayedSignalListener reads only visible.
 */
package app.ads4;

import android.graphics.Rect;

import java.util.List;

public final class ViewabilityState {
    public final boolean flag;
    public final int index;
    public final List obstructions;
    public final Rect parentRect;
    public final Rect screenRect;
    public final Rect visibleRect;
    public final Rect windowRect;
    public final Rect clippedRect;
    public final boolean hidden;
    public final boolean occluded;
    public final boolean visible;

    /**
     * The parameter order differs from the field declaration order, for example visibleRect before
     * parentRect. Match arguments by name when calling this constructor.
     */
    public ViewabilityState(boolean flag, int index, Rect visibleRect, Rect clippedRect, Rect parentRect, boolean hidden, Rect screenRect, boolean occluded, Rect windowRect, boolean visible, List obstructions) {
        this.flag = flag;
        this.index = index;
        this.visibleRect = visibleRect;
        this.clippedRect = clippedRect;
        this.parentRect = parentRect;
        this.hidden = hidden;
        this.screenRect = screenRect;
        this.occluded = occluded;
        this.windowRect = windowRect;
        this.visible = visible;
        this.obstructions = obstructions;
    }
}
