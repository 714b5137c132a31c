/*
 * Holds a shared match-parent layout params object with zero margins, a recursive check for
 * running layout transitions, and a reference to a LinearLayoutManager.
 */
package app.layout;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class TransitionUtils {
    /**
     * -1 is MATCH_PARENT for both width and height, and the static block sets all four margins to
     * zero.
     */
    public static final ViewGroup.MarginLayoutParams zeroMarginParams =
            new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        zeroMarginParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Depth-first search that returns true as soon as the view or any descendant ViewGroup has a
     * LayoutTransition currently changing layout. A plain View yields false.
     */
    public static boolean hasChangingLayout(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            LayoutTransition transition = vg.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                return true;
            }

            int itemCount = vg.getChildCount();

            for (int i = 0; i < itemCount; i++) {
                View child = vg.getChildAt(i);
                if (hasChangingLayout(child)) {
                    return true;
                }
            }
        }

        return false;
    }

    public LinearLayoutManager layoutManager;

    public TransitionUtils(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
