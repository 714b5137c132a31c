/*
 * Base class for work run on the engine's executor. It gives each task an id, a name and an
 * ordering priority. The id joins a random UUID and System.nanoTime with a fixed separator.
 */
package com.bytedance.sdk.component.cache.task;

import StringDecoder.DebugLog;

import java.util.UUID;

public abstract class CacheTask implements Comparable, Runnable {
    private String id;
    /**
     * Defaults to 5; the dispatcher lowers its loading task to 1.
     */
    private int priority = 5;
    private String taskName;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    public CacheTask(String taskName) {
        this.id = UUID.randomUUID().toString() + DebugLog.decodeString("jg==") + String.valueOf(System.nanoTime());
        this.taskName = taskName;
    }

    // Higher priority sorts first; equal priorities never compare as 0
    public int comparePriority(CacheTask cacheTask) {
        if (getPriority() < cacheTask.getPriority()) {
            return 1;
        }
        // Example: comparing priority 1 against 5 returns 1, placing the priority-1 task later,
        // while two tasks of equal priority each return -1 against the other.
        if (getPriority() >= cacheTask.getPriority()) {
            return -1;
        }
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        return comparePriority((CacheTask) obj);
    }
}
