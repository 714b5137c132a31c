/*
 * Runs a countdown with a ValueAnimator that counts from 0 to the duration in milliseconds. On
 * each frame it pushes the elapsed time to ProgressState and rewrites the countdown TextView. It
 * marks the countdown skippable once the threshold is reached, and it tells a CountdownListener
 * about ticks, clicks and the finish, which it reports once. The expected order is constructor,
 * bindView, setListener, then setDurationSeconds, which builds the animator. Nothing here calls
 * start(), so running the animator is left to whoever takes it from getAnimator.
 */
package com.bytedance.sdk.openadsdk.component.countdown;

import lookup.StringCombiner;

import app.sync2.DebugLog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.component.playback.ProgressState;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

/**
 * Notes:
 * - Handles a countdown animation for ad playback logic
 */
public class CountdownController {
    private TextView skipView, countdownView;
    /**
     * Static, so each new controller replaces the suffix for every instance.
     */
    private static String secondsSuffix = DebugLog.decodeString("");
    private final ProgressState progressState;
    /**
     * Also restored by setDurationSeconds when given a non-positive value.
     */
    private float durationSeconds = 5f; // Duration of the whole countdown in seconds
    /**
     * Set once elapsed seconds reach skipThreshold and never reset.
     */
    private boolean skippable;
    /**
     * Keeps onCountdownFinished to one call per controller; it is never reset, so a rebuilt
     * countdown will not report finishing again.
     */
    private boolean finished;
    private int elapsed = 0; // How much time elapsed, in ms
    private ValueAnimator animator; // Animation for the countdown
    private int skipThreshold = 0; // Seconds after which the countdown becomes skippable
    private CountdownListener listener; // Listens to animation end and updates

    public CountdownController(ProgressState progressState) {
        this.progressState = progressState;
        secondsSuffix = ResourceUtils.getString(AppContextHolder.getContext(), DebugLog.decodeString(""));
    }

    public void bindView(Activity activity) {
        // Each cast throws if the found view is not a TextView, and a null skipView fails on the
        // setText below.
        skipView = (TextView) StringCombiner.findView("", activity);
        countdownView = (TextView) StringCombiner.findView("", activity);
        skipView.setText(ResourceUtils.getString(AppContextHolder.getContext(), DebugLog.decodeString("")));

        bindClickListeners();
    }

    private void bindClickListeners() {
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip view forwards every click to onClick, whether or not the countdown is
                // skippable yet.
                if (getListener(CountdownController.this) != null) {
                    getListener(CountdownController.this).onClick(v);
                }
            }
        });

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown view only triggers onSkip after skippable has been set by
                // updateProgress.
                if (getListener(CountdownController.this) != null && isSkippable(CountdownController.this)) {
                    getListener(CountdownController.this).onSkip(v);
                }
            }
        });
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    /**
     * @return Seconds after which the countdown becomes skippable
     */
    public int getSkipThreshold() {
        return skipThreshold;
    }

    public void setSkipThreshold(int seconds) {
        this.skipThreshold = seconds;
    }

    /**
     * Sets up the countdown animation to run for the indicated length of time
     */
    public void startCountdown() {
        // Fractional milliseconds are truncated: 5f gives 5000 ms and 2.5f gives 2500 ms.
        final int durationInMs = (int) (durationSeconds * 1000);
        animator = ValueAnimator.ofInt(0, durationInMs);
        animator.setDuration(durationInMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final int animatedValue = (int) valueAnimator.getAnimatedValue();
                // Progress is sent before updateProgress stores the new value, so ProgressState
                // receives the elapsed time of the previous frame, or 0 on the first frame.
                getProgressListener(CountdownController.this).setProgress(getElapsed(CountdownController.this)); // Send countdown progress
                updateProgress(animatedValue);
            }
        });
    }

    /**
     * Updates the countdown text
     * @param ms Milliseconds that have passed since the countdown was set off
     */
    public void updateProgress(int ms) {
        this.elapsed = ms;
        float elapsedSeconds = ms * 1f / 1000;
        // With a 5 s duration and ms = 1200, 5 - 1.2 = 3.8 rounds up to 4; at ms = 5000 it reaches
        // 0 and the finish path runs.
        int secondsRemaining = (int) Math.ceil(durationSeconds - elapsedSeconds);
        if (secondsRemaining <= 0) {
            secondsRemaining = 0;
            if (listener != null && !finished) {
                listener.onCountdownFinished();
                finished = true;
            }
        }
        String newText = String.valueOf(secondsRemaining);
        // Compared in seconds, so the default threshold of 0 makes the countdown skippable from
        // the first update.
        if (elapsedSeconds >= skipThreshold) {
            newText += DebugLog.decodeString("")+ secondsSuffix;
            skippable = true;
        }
        if (countdownView != null) {
            countdownView.setText(newText);
        }
        if (listener != null) {
            // Ticks keep firing after the finish, with secondsRemaining held at 0.
            listener.onTick(secondsRemaining, elapsed);
        }
    }

    public void setDurationSeconds(float durationSeconds) {
        this.durationSeconds = durationSeconds;
        if (durationSeconds <= 0) {
            this.durationSeconds = 5f;
        }
        // Every call builds a new animator and drops the reference to the previous one without
        // cancelling it.
        startCountdown();
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * These static accessors let the anonymous listeners above read the private fields.
     */
    public static CountdownListener getListener(CountdownController controller) {
        return controller.listener;
    }

    public static boolean isSkippable(CountdownController controller) {
        return controller.skippable;
    }

    public static int getElapsed(CountdownController controller) {
        return controller.elapsed;
    }

    public static ProgressState getProgressListener(CountdownController controller) {
        return controller.progressState;
    }
}
