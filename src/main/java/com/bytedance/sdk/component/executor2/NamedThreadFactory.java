/*
 * Creates non-daemon threads that all carry the same name and belong to one ThreadGroup made at
 * construction, with a priority kept inside the Java range.
 */
package com.bytedance.sdk.component.executor2;

import format.ColorMath;

import java.util.concurrent.ThreadFactory;

/**
 * Named thread factory
 */
public class NamedThreadFactory implements ThreadFactory {
    private final ThreadGroup group;
    private final String threadName;
    /**
     * Not final, because newThread replaces an out-of-range value with NORM_PRIORITY, and later
     * threads keep that replacement.
     */
    private int priority;

    public NamedThreadFactory(int priority, final String threadName) {
        this.priority = priority;
        this.group = new ThreadGroup(ColorMath.concat("", new StringBuilder(), threadName));
        this.threadName = ColorMath.concat("", new StringBuilder(), threadName);
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        final Thread thread = new Thread(this.group, runnable, this.threadName);
        // New threads inherit daemon status from the creating thread, so this forces them to be
        // non-daemon.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (this.priority > Thread.MAX_PRIORITY || this.priority < Thread.MIN_PRIORITY) {
            this.priority = Thread.NORM_PRIORITY;
        }
        // Thread.setPriority also caps the value at the group's maximum priority.
        thread.setPriority(priority);
        return thread;
    }
}
