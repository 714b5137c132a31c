/*
 * Builds the transform from a view's local coordinates to an ancestor's. It recurses to the target
 * first, then pre-applies each level's parent scroll, position and the view's own matrix.
 */
package app.graphics;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixUtil {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

    public static void accumulateViewMatrix(ViewParent target, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // The walk stops at the target or at a non-View parent, and the target's own scroll is not
        // applied.
        if (parent instanceof View && parent != target) {
            View parentView = (View) parent;
            accumulateViewMatrix(target, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
