/*
 * Posts runnables to the main thread, or to one of two named HandlerLooperThreads that start as
 * soon as this class is initialized. All three post methods queue work with zero delay through
 * Handler.postDelayed. Callers pick the target thread by calling the matching method on the shared
 * instance.
 */
package com.ironsource.environment.thread;

import checks.Preconditions;

import app.sync2.DebugLog;

import android.os.Handler;
import android.os.Looper;

public final class BackgroundExecutor {

    public static final BackgroundExecutor instance = new BackgroundExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Started and given its Handler in the static block below, so posts made after class
     * initialization are not dropped.
     */
    public static final HandlerLooperThread backgroundThread;

    public static final HandlerLooperThread secondaryThread;

    static {
        final String str = DebugLog.decodeString("");
        HandlerLooperThread thread = new HandlerLooperThread(str);
        // start must come before initHandler: HandlerThread.getLooper returns null for a thread
        // that has not started. Without this order the Handler would be built without a looper,
        // and posting would not work.
        thread.start();
        thread.initHandler();
        backgroundThread = thread;

        final String str2 = DebugLog.decodeString("");
        HandlerLooperThread thread2 = new HandlerLooperThread(str2);
        thread2.start();
        thread2.initHandler();
        secondaryThread = thread2;
    }

    private BackgroundExecutor() {
    }

    /**
     * Exposes the first worker's looper, so callers can build their own Handlers that run on it.
     */
    public static Looper getBackgroundLooper() {
        return backgroundThread.getLooper();
    }

    public final void postToMain(Runnable runnable) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        mainHandler.postDelayed(runnable, 0L);
    }

    public final void postToBackground(Runnable runnable) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        // A delay of 0 still queues the runnable behind messages already pending. It does not run
        // inline, even when the caller is already on that thread.
        backgroundThread.postDelayed(runnable, 0L);
    }

    public final void postToSecondary(Runnable runnable) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        secondaryThread.postDelayed(runnable, 0L);
    }
}
