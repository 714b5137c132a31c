/*
 * Shared base for the view animations. A subclass builds its ObjectAnimators in createAnimators,
 * which the constructor calls, and passes each through configureAnimator. That step applies the
 * start delay, repeat count and mode and the interpolator, and reveals the view on its first frame
 * with play time. start launches every animator. When a repeat delay is set, it pauses each one at
 * every repeat and schedules a DelayedResumeTask on the shared scheduled pool. Pending futures are
 * kept so release can cancel them along with the animators.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import strings.StringDecoder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.component.adexpress.core.context.AdSdkContext;
import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.Releasable;
import com.bytedance.sdk.component.executor2.ExecutorManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class BaseAnimator implements Releasable {
    public View view;
    public DynamicContext settings;
    public List<ObjectAnimator> animators;
    /**
     * Holds resumes that have not run yet. onAnimationRepeat adds to it, DelayedResumeTask removes
     * its own entry, and release cancels whatever is left.
     */
    private Set<ScheduledFuture<?>> pendingFutures;

    /**
     * createAnimators runs inside this constructor, before any subclass constructor body. An
     * override can therefore rely only on view, settings and pendingFutures, which are set just
     * above.
     */
    public BaseAnimator(View view, DynamicContext settings) {
        this.view = view;
        this.settings = settings;
        pendingFutures = new HashSet<>();
        animators = createAnimators();
    }

    /**
     * Cancels each animator and drops its update listeners, then cancels every pending resume with
     * interruption. When animators is null it returns at once, and the futures are not touched.
     */
    @Override
    public void release() {
        if (animators == null) {
            return;
        }
        for (ObjectAnimator animator : animators) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        for (ScheduledFuture<?> future : pendingFutures) {
            future.cancel(true);
        }
    }

    public void start() {

        // This animation type keeps the view hidden until it starts playing
        if (StringDecoder.decode("").equals(settings.getType())) {
            view.setVisibility(View.INVISIBLE);
        }

        // The hide step above still runs when the list is null.
        if (animators == null) {
            return;
        }

        for (ObjectAnimator animator : animators) {
            animator.start();
            // The repeat listener is attached only when the repeat delay is above zero, and only
            // after start. Without it, cycles follow each other with no pause.
            if (settings.getRepeatDelay() > 0) {
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // Pause between repeats and resume after the configured delay
                        animator.pause();

                        final DelayedResumeTask task = new DelayedResumeTask(animator);
                        final ScheduledFuture<?> future =
                                ExecutorManager.getScheduledPool().schedule(task, (long) (settings.getRepeatDelay() * 1000.0),
                                        TimeUnit.MILLISECONDS);
                        task.setFuture(future);
                        pendingFutures.add(future);
                    }
                });

            }
        }
    }

    /**
     * Delay is in seconds: 0.3 gives a 300 ms start delay. A repeat count n above zero plays the
     * animation n times in all, because Android counts only the repeats after the first play; for
     * example, 3 becomes setRepeatCount(2). Zero or below loops forever.
     */
    public ObjectAnimator configureAnimator(final ObjectAnimator animator) {
        animator.setStartDelay((long) (settings.getDelay() * 1000.0));
        if (settings.getRepeatCount() > 0) {
            animator.setRepeatCount(settings.getRepeatCount() - 1);
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }

        // When the mode equals the first decoded name, no mode is set and the animator keeps its
        // default. Either of the next two names selects REVERSE. Any other value, null included,
        // selects RESTART.
        if (!StringDecoder.decode("").equals(settings.getRepeatMode())) {
            if (StringDecoder.decode("").equals(settings.getRepeatMode())
                    || StringDecoder.decode("").equals(settings.getRepeatMode())) {
                animator.setRepeatMode(ValueAnimator.REVERSE);
            } else {
                animator.setRepeatMode(ValueAnimator.RESTART);
            }
        }

        // Three decoded names choose the accelerate-decelerate, accelerate or decelerate curve.
        // Anything else, including null, falls back to linear.
        if (StringDecoder.decode("").equals(settings.getInterpolator())) {
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else if (StringDecoder.decode("").equals(settings.getInterpolator())) {
            animator.setInterpolator(new AccelerateInterpolator());
        } else if (StringDecoder.decode("")
                .equals(settings.getInterpolator())) {
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            animator.setInterpolator(new LinearInterpolator());
        }

        // Reveal the view and its widget parent once the animation actually plays
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getCurrentPlayTime() > 0 ) {
                    view.setVisibility(View.VISIBLE);
                    if (view.getParent() instanceof DynamicBaseWidgetImp) {
                        ((View)view.getParent()).setVisibility(View.VISIBLE);
                    }
                    animator.removeAllUpdateListeners();
                }
            }
        });
        return animator;
    }

    /**
     * Called from the constructor. The subclasses here pass each animator through
     * configureAnimator before returning the list.
     */
    public abstract List<ObjectAnimator> createAnimators();

    /**
     * Resumes one paused animator after the repeat delay. The resume is posted to the handler of
     * the SDK context, so it runs on that handler's thread rather than on the pool thread.
     */
    public class DelayedResumeTask implements Runnable {

        public ScheduledFuture<?> future;
        public ObjectAnimator animator;


        public DelayedResumeTask(ObjectAnimator animator) {
            this.animator = animator;
        }

        @Override
        public void run() {
            // When the SDK context is null, nothing is posted and the future stays in
            // pendingFutures, so the animator stays paused until release cancels it.
            if (AdSdkContext.getInstance().getContext() != null) {
                AdSdkContext.getInstance().getContext().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        animator.resume();
                    }
                });
                if (future != null) {
                    pendingFutures.remove(future);
                }
            }
        }

        /**
         * Called right after scheduling. If the task has already run by then, future was still
         * null and its entry is left in the set.
         */
        public void setFuture(ScheduledFuture<?> future) {
            this.future = future;
        }
    }
}
