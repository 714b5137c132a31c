/*
 * Creates non-daemon threads in a thread group named from the tag, each named with a shared prefix
 * and a counter starting at 1.
 */
package com.bytedance.sdk.component.d.thread;

import MessageFormat.ColorMath;

import strings.StringDecoder2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Begins at 1, so the first thread's name ends in 1, the next in 2, and so on.
     */
    private final AtomicInteger counter = new AtomicInteger(1);
    private final ThreadGroup group;

    public NamedThreadFactory(final String tag) {
        group = new ThreadGroup(ColorMath.concat("", new StringBuilder(), tag));
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final Thread thread = new Thread(group, runnable, StringDecoder2.decodeString("") + counter.getAndIncrement());

        // A new thread inherits daemon status from its creator, so this resets it to make each
        // pool thread a user thread.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
