/*
 * Content that writes its bounds into a caller-supplied rectangle under a parent matrix, and draws
 * itself onto a canvas with a parent matrix and alpha.
 */
package app.drawing.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawableContent extends BindTargetContinuation {
   void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

   void draw(Canvas canvas, Matrix parentMatrix, int alpha);
}
