/*
 * A lazily created singleton that owns one HandlerThread worker and forwards runnables to it. Any
 * uncaught exception in a posted runnable goes to ThreadExceptionHandler.
 */
package com.ironsource.mediationsdk.waterfall;

import android.os.Handler;
import android.os.HandlerThread;

import com.ironsource.mediationsdk.logger.ThreadExceptionHandler;

public final class WorkerThread extends Thread {
    public static WorkerThread instance;
    public LooperWorker worker;

    private WorkerThread() {
        this.worker = new LooperWorker();
        // The worker must start before getLooper is called; after start, getLooper waits until the
        // looper exists, so the Handler is bound to that looper.
        this.worker.start();
        LooperWorker looperWorker = this.worker;
        looperWorker.handler = new Handler(looperWorker.getLooper());
    }

    public static synchronized WorkerThread getInstance() {
        if (instance == null) {
            instance = new WorkerThread();
        }
        return instance;
    }

    public final synchronized void post(Runnable runnable) {
        LooperWorker looperWorker = this.worker;
        // If the worker or its Handler is missing, the runnable is dropped without any error.
        if (looperWorker == null) {
            return;
        }
        Handler handler = looperWorker.handler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public final class LooperWorker extends HandlerThread {
        public Handler handler;

        public LooperWorker() {
            super("i");
            // Set in the constructor, before the worker starts, so it covers every runnable the
            // worker runs.
            setUncaughtExceptionHandler(new ThreadExceptionHandler());
        }
    }
}
