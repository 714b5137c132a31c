/*
 * Animator listener that sets the behavior's ufoLg field to null once an animation ends.
 */
package fab.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class TransformationEndListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so the field is cleared in both
        // cases.
        behavior.ufoLg = null;
    }

    public TransformationEndListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }
}
