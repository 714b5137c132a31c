/*
 * Lazily created singleton scheduler that posts delayed tasks either to the main looper or to one
 * background HandlerThread started during construction. postDelayed defaults to the main thread,
 * and removeCallbacks cancels a task on both handlers, so callers need not remember where it was
 * posted.
 */
package com.anythink.core.common.thread;

import decoder.StringDecoder2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerScheduler implements Scheduler {
    /**
     * volatile together with the double-checked lock in getInstance makes sure only one instance,
     * and so only one background thread, is created.
     */
    private static volatile HandlerScheduler instance = null;
    private static final String TAG = StringDecoder2.decodeString("");

    private final Handler backgroundHandler;
    private final Handler mainHandler;

    private HandlerScheduler() {
        // The thread is started and never quit, so it lives as long as the instance does.
        HandlerThread handlerThread = new HandlerThread(StringDecoder2.decodeString(""));
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Scheduler getInstance() {
        if (null == instance) {
            synchronized (HandlerScheduler.class) {
                if (null == instance) {
                    instance = new HandlerScheduler();
                }
            }
        }
        return instance;
    }

    private Handler pickHandler(boolean onMainThread) {
        return onMainThread ? this.mainHandler : this.backgroundHandler;
    }

    @Override
    public final void postDelayed(ScheduledTask task, long delayMillis) {
        // Without an explicit choice, tasks run on the main thread.
        postDelayedOnThread(task, delayMillis, true);
    }

    @Override
    public final void postDelayedOnThread(ScheduledTask task, long delayMillis, boolean onMainThread) {
        StringDecoder2.decodeString("");
        StringDecoder2.decodeString("");

        Handler handler = this.pickHandler(onMainThread);
        if (null == handler) {
        } else {
            handler.postDelayed(task, delayMillis);
        }
    }

    @Override
    public final void removeCallbacks(ScheduledTask task) {
        // Cancels on both handlers, because a task may have been posted to either one.
        if (null != this.mainHandler) {
            this.mainHandler.removeCallbacks(task);
        }

        if (null != this.backgroundHandler) {
            this.backgroundHandler.removeCallbacks(task);
        }
    }
}
