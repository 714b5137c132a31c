/*
 * A content that takes a Target and returns a modified one; ShapePath collects these as path
 * modifiers.
 */
package app.drawing.shape;

import app.drawing.spec.Target;

public interface ShapeModifier extends BindTargetContinuation {
   Target modify(Target target);
}
