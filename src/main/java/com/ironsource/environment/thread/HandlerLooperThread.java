/*
 * A HandlerThread whose Handler is created only when initHandler is called; until that happens,
 * postDelayed quietly drops every runnable it is given.
 */
package com.ironsource.environment.thread;

import checks.Preconditions;

import app.sync2.DebugLog;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerLooperThread extends HandlerThread {

    public Handler handler;

    public HandlerLooperThread(String str) {
        super(str);
        Preconditions.checkParameterNotNull(str, DebugLog.decodeString(""));
    }

    /**
     * Must run after start(): getLooper returns null for a thread that has not started, and
     * getLooper waits until the looper is ready once it has.
     */
    public final void initHandler() {
        this.handler = new Handler(getLooper());
    }

    public final void postDelayed(Runnable runnable, long j) {
        Preconditions.checkParameterNotNull(runnable, DebugLog.decodeString(""));
        Handler handler = this.handler;
        if (handler == null) {
            // A runnable posted before initHandler is discarded without any error.
            return;
        }
        handler.postDelayed(runnable, j);
    }
}
