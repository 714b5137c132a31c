/*
 * Clears the behavior's currentAnimator when the animation this listener is attached to ends, so
 * the behavior sees no animation in flight. onAnimationEnd also runs after a cancel.
 */
package app.ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;

    public HideAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        behavior.currentAnimator = null;
    }
}
