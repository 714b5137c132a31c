/*
 * Update listener that copies each integer frame value of a ValueAnimator into the splash view
 * model's progress LiveData.
 */
package app.viewmodel;

import android.animation.ValueAnimator;

import androidx.lifecycle.MutableLiveData;

public final class IntAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashViewModel viewModel;

    public IntAnimationListener(SplashViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        SplashViewModel splashViewModel = this.viewModel;
        // Values that are not Integer, such as those from a float animator, are ignored, and
        // progress keeps its last value. setValue needs the main thread, so the animator must run
        // there.
        if (animator.getAnimatedValue() instanceof Integer) {
            MutableLiveData<Integer> progress = splashViewModel.progress;
            Object animatedValue = animator.getAnimatedValue();
            progress.setValue((Integer) animatedValue);
        }

    }
}
