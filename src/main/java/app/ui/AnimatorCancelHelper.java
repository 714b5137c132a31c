/*
 * Exposes ObjectAnimator.setAutoCancel as a static call taking the animator and flag.
 */
package app.ui;

import android.animation.ObjectAnimator;

public final class AnimatorCancelHelper {
    public static void applyAutoCancel(ObjectAnimator objectAnimator, boolean z) {
        objectAnimator.setAutoCancel(z);
    }
}
