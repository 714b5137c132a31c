/*
 * Closes an AnimationDialog when its animator reports the end; start, cancel and repeat callbacks
 * do nothing, so only onAnimationEnd acts and it dismisses the owner each time it fires.
 */
package app.alarm.ui;

import android.animation.Animator;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final AnimationDialog owner;

    public AnimationEndListener(AnimationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
