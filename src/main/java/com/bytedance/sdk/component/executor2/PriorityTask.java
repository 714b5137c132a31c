/*
 * Wraps a NamedRunnable so that DynamicThreadPool's queues can order it and each run can be timed.
 * Construction records the enqueue time. run measures the wait until start and the run duration
 * with the uptime clock, and logs both with the pool and task names when debug logging is on.
 * Ordering, equality and hash all delegate to the wrapped task.
 */
package com.bytedance.sdk.component.executor2;

import strings.StringDecoder;

import android.os.SystemClock;

import com.bytedance.sdk.component.utils.Logger2;

class PriorityTask implements Comparable, Runnable {
    private NamedRunnable task;
  
    private Thread thread;

    private DynamicThreadPool pool;
    private long startTime;

    public PriorityTask(NamedRunnable task, DynamicThreadPool pool) {
        startTime = 0;
        thread = null;
        this.task = task;
        this.pool = pool;
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Compared with anything other than a PriorityTask it returns 0, treating the pair as equal
     * priority.
     */
    public int compareTo(final Object obj) {
        if (obj instanceof PriorityTask) {
            return task.compareTo(((PriorityTask) obj).getTask());
        }
        return 0;
    }

    public void run() {
        long beginTime = SystemClock.uptimeMillis();
        // Example: a task queued at 1000 ms uptime and started at 1250 gets a waitTime of 250.
        long waitTime = beginTime - startTime;
        thread = Thread.currentThread();
        if (task != null) {
            task.run();
        }

        long endTime = SystemClock.uptimeMillis();
        long diff = endTime - beginTime;
        if (pool != null) {
            ExecutorDebug.isEnabled();
        }


        if (Logger2.isDebugEnabled()) {
            Logger2.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""), pool != null ? pool.getName() : StringDecoder.decodeString(""), StringDecoder.decodeString(""),
                    waitTime, StringDecoder.decodeString(""), diff, StringDecoder.decodeString(""), task != null ? task.getName() : StringDecoder.decodeString(""));
        }
    }

    public NamedRunnable getTask() {
        return task;
    }

    /**
     * Two wrappers are equal when their tasks are equal. A wrapper with a null task equals
     * nothing, including itself.
     */
    public boolean equals(Object obj) {
        if (obj instanceof PriorityTask) {
            if (task != null) {
                return task.equals(((PriorityTask) obj).getTask());
            }
        }
        return false;
    }

    public int hashCode() {
        return task.hashCode();
    }


}
