/*
 * Queues ad event reports on one background HandlerThread and runs them on a cached thread pool,
 * using one process-wide instance. enqueue wraps the model, the event name and the extras
 * reference in a ReportTask and posts it as message code 100. The handler callback passes each
 * task to handleTask on the looper thread. While DeviceUtils.isRemoteConfigActive() is true, the
 * task is re-posted after config.initialDelay and counts one attempt each time, until attempts
 * times initialDelay exceeds maxDelay; it then runs with flagged false. If the check is false, the
 * task runs at once with flagged true.
 */
package com.bytedance.sdk.openadsdk.report;

import app.sync2.StringDecoder2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportScheduler {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly built scheduler.
     */
    private volatile static ReportScheduler instance;
    private final Handler handler;
    private HandlerThread handlerThread;
    /**
     * Each executed task takes an idle pool thread or a new one, so reports can run at the same
     * time and in no set order.
     */
    private final Executor executor = Executors.newCachedThreadPool();

    private DelayConfig config = DelayConfig.defaults();
    /**
     * enqueue passes this same reference to every task it creates.
     */
    private Map<String, Object> extras;

    private ReportScheduler() {
        // The thread must be started before getLooper() below is called, because the Handler is
        // bound to that thread's looper.
        if (handlerThread == null) {
                handlerThread = new HandlerThread(StringDecoder2.decodeString(""), Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
        }

        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only code 100 is handled. If obj is not a ReportTask, handleTask receives null
                // and drops it.
                if (msg.what == 100) {
                    ReportTask task = null;
                    if (msg.obj != null && msg.obj instanceof ReportTask) {
                        task = (ReportTask) msg.obj;
                    }
                    handleTask(task);
                }
                // Returning true marks every message as consumed, so the Handler's own
                // handleMessage is never called.
                return true;
            }
        });
    }

    public static ReportScheduler getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two threads from each building one.
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * May be called from any thread. The task is built on the caller's thread, but all retry and
     * dispatch logic runs on the handler thread.
     */
    public void enqueue(AdModel model, String event) {
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = ReportTask.create(model, event, extras);
        msg.sendToTarget();
    }

    private void handleTask(ReportTask task) {
        if (task == null) {
            return;
        }
        // True sends the task into the delayed retry loop; false runs it immediately with flagged
        // set to true.
        boolean valid = DeviceUtils.isRemoteConfigActive();
        if (valid) {
            scheduleTask(task);
        } else {
            executeTask(task.setFlagged(true));
        }
    }

    private void scheduleTask(ReportTask task) {
        if (task == null) {
            return;
        }
        // The count is raised before the check. With the defaults of 500 and 5000, attempts 1 to
        // 10 give at most 5000 and are re-posted, and attempt 11 gives 5500 and runs. That is
        // about 5 s of waiting at most.
        task.incrementAttempts();
        if (task.getAttempts() * config.initialDelay > config.maxDelay) {
            executeTask(task.setFlagged(false));
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = task;
        // The same task object is re-posted, so its attempt count carries over between retries.
        handler.sendMessageDelayed(msg, config.initialDelay);
    }

    private void executeTask(ReportTask task) {
        if (task == null) {
            return;
        }
        // Running on the pool keeps slow reporting from blocking the handler thread's queue.
        executor.execute(task);
    }

    /**
     * attempts and flagged are atomic because the handler thread writes them and a pool thread
     * reads them.
     */
    public static class ReportTask implements Serializable, Runnable {
        public final AtomicInteger attempts = new AtomicInteger(0);
        public final AtomicBoolean flagged = new AtomicBoolean(false);
        public AdModel model;
        public String eventName;
        public Map<String, Object> extras;

        public ReportTask() {
        }

        public ReportTask(AdModel model, String eventName, Map<String, Object> extras) {
            this.model = model;
            this.eventName = eventName;
            this.extras = extras;
        }

        public ReportTask setFlagged(boolean value) {
            flagged.set(value);
            return this;
        }

        public void incrementAttempts() {
            attempts.incrementAndGet();
        }

        public int getAttempts() {
            return attempts.get();
        }

        public static ReportTask create(AdModel model, String eventName, Map<String, Object> extras) {
            return new ReportTask(model, eventName, extras);
        }

        @Override
        public void run() {
            // Despite its name, ok is true when the task cannot be reported: the model is missing
            // or the event name is empty. In that case it only logs.
            boolean ok = model == null || TextUtils.isEmpty(eventName);
            if (ok) {
                String error = StringDecoder2.decodeString("");
                Logger2.log(error);
                return;
            }
            // The flag picks which of two decoded labels goes to AdEventReporter as its fourth
            // argument.
            String event = flagged.get() ? StringDecoder2.decodeString("") : StringDecoder2.decodeString("");
            AdEventReporter.reportTask(AppContextHolder.getContext(), model, eventName, event, extras);
        }
    }

    /**
     * Both values are in milliseconds, since initialDelay is passed straight to
     * sendMessageDelayed.
     */
    public static class DelayConfig {
        public int initialDelay = 500;
        public int maxDelay = 5000;

        public static DelayConfig defaults() {
            return new DelayConfig();
        }
    }
}
