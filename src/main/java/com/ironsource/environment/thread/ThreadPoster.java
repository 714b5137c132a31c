/*
 * Posts runnables to the main thread or to one named background HandlerLooperThread, either right
 * away or after a delay. The static methods take the delay, and the instance methods pass 0 to
 * them. Only posts on the main thread can be removed again, through removeFromMain.
 */
package com.ironsource.environment.thread;

import checks.Preconditions;

import app.sync2.DebugLog;

import android.os.Handler;
import android.os.Looper;

public final class ThreadPoster {

    public static final ThreadPoster instance = new ThreadPoster();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final HandlerLooperThread backgroundThread;

    static {
        final String str = DebugLog.decodeString("");
        HandlerLooperThread thread = new HandlerLooperThread(str);
        thread.start();
        thread.initHandler();
        backgroundThread = thread;
    }

    private ThreadPoster() {
    }

    public static void removeFromMain(Runnable runnable) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        // Removes every pending post of this same Runnable instance from the main queue only;
        // runnables queued on the background thread cannot be removed from here.
        mainHandler.removeCallbacks(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long j) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        // The delay j is in milliseconds, as Handler.postDelayed expects; for example, 500 runs
        // the runnable about half a second later on the main thread.
        mainHandler.postDelayed(runnable, j);
    }

    public static void postToBackgroundDelayed(Runnable runnable, long j) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        // Goes through HandlerLooperThread.postDelayed, which the static block has already given a
        // Handler, so the post is not dropped.
        backgroundThread.postDelayed(runnable, j);
    }

    public final void postToMain(Runnable runnable) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        postToMainDelayed(runnable, 0L);
    }

    public final void postToBackground(Runnable runnable) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        postToBackgroundDelayed(runnable, 0L);
    }
}
