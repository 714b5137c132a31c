/*
 * Copies each animation frame's float value into the interpolation state of the drawable held in
 * the bottom sheet behaviour's OySf field, then marks the drawable dirty and invalidates it so it
 * redraws.
 */
package app.ui.sheet;

import app.shape.AlarmSettings;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        AlarmSettings drawable = behavior.OySf;
        if (drawable != null) {
            AlarmSettings.State state = drawable.state;
            // An unchanged value skips the invalidate, and a null drawable is ignored.
            if (state.interpolation != value) {
                state.interpolation = value;
                drawable.dirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
