/*
 * A Runnable base for pooled work: run() renames the current thread to threadName and then calls
 * the subclass's execute(). TaskExecutor sets the thread name for each lane just before
 * submitting, and its wrappers record the creation time in seconds.
 */
package com.anythink.core.common.task;

import strings.StringDecoder;

public abstract class Task2 implements Runnable {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public int priority = TYPE_ONE;
    public boolean canRun = true;
    private long timeSeconds = 0L;
    private String threadName = StringDecoder.decode("");
    public TaskListener listener;

    public final long getTimeSeconds() {
        return timeSeconds;
    }

    public final void setTimeSeconds(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public final void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    private String getThreadName() {
        return threadName;
    }

    public abstract void execute();

    @Override
    public void run() {
        // Pool threads are reused, so the name stays on the worker thread after the task ends
        // until the next task renames it.
        Thread.currentThread().setName(threadName);
        execute();
    }

    private void setListener(TaskListener listener) {
        this.listener = listener;
    }
}
