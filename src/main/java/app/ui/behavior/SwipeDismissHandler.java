/*
 * Dismisses a view on behalf of SwipeDismissBehavior without a gesture: it offsets the view by its
 * full width, makes it transparent and notifies the behavior's listener.
 */
package app.ui.behavior;

import app.ui.insets.ViewUtils;

import accessibility.SwipeDismissCallback;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissHandler implements SwipeDismissCallback {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissHandler(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean dismiss(View child) {
        if (!behavior.canSwipeDismissView(child)) return false;

        boolean isRtl = ViewUtils.LayoutCompat.getLayoutDirection(child) == 1;
        int direction = behavior.swipeDirection;
        // Layout direction 1 is RTL. START_TO_END (0) in RTL, or END_TO_START (1) in LTR, sends
        // the view left; every other case sends it right. For example, a width of 300 gives -300
        // or 300.
        boolean leftEnd = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
        int width = child.getWidth();
        int translationX = leftEnd ? -width : width;
        ViewUtils.translateX(translationX, child);
        child.setAlpha(0.0f);

        if (behavior.listener != null) {
            behavior.listener.onDismiss(child);
        }
        return true;
    }
}
