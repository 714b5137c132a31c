/*
 * Lazily builds and caches three ThreadPoolExecutor instances in static fields. Each getter
 * creates its pool on the first call, while its field is null, and returns the same object after
 * that. Every pool uses a thread factory that wraps the JDK default factory and renames each
 * thread. Every pool also uses a DiscardPolicy, so once a pool's queue is full and its thread cap
 * is reached, new tasks are dropped silently instead of raising RejectedExecutionException. The
 * pools differ only in thread counts, queue capacity and idle timeout.
 */
package com.anythink.expressad.foundation.executor;

import app.sync2.DebugLog;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolHolder {
    /**
     * Public and non-final, so other code can read or replace this pool directly;
     * getDefaultExecutor builds a new one only while the field is null.
     */
    public static ThreadPoolExecutor defaultExecutor = null;
    private static ThreadPoolExecutor cachedExecutor = null;
    private static ThreadPoolExecutor serialExecutor = null;

    public static ThreadPoolExecutor getDefaultExecutor() {
        if (defaultExecutor == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public final Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(DebugLog.decodeString(""));
                    return thread;
                }
            };
            // Keeps 5 core threads and starts extra threads, up to 10, only after the 60-slot
            // queue is full; those extra threads end after 15 ms idle. The pool therefore holds at
            // most 10 running plus 60 queued tasks before it discards.
            defaultExecutor = new ThreadPoolExecutor(5, 10, 15, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(60), threadFactory, new ThreadPoolExecutor.DiscardPolicy());
        }
        return defaultExecutor;
    }

    public static ThreadPoolExecutor getSerialExecutor() {
        if (serialExecutor == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public final Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(DebugLog.decodeString(""));
                    return thread;
                }
            };
            // One thread and a one-slot queue make tasks run one at a time in submission order;
            // with one task running and one waiting, a third submission is discarded.
            serialExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1),
                    threadFactory, new ThreadPoolExecutor.DiscardPolicy());
        }
        return serialExecutor;
    }

    private static ThreadPoolExecutor getCachedExecutor() {
        if (cachedExecutor == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public final Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(DebugLog.decodeString(""));
                    return thread;
                }
            };
            // Same 60-slot queue as the default pool, but with up to 200 threads, and the threads
            // beyond the 5 core ones end after 5 ms idle.
            cachedExecutor = new ThreadPoolExecutor(5, 200, 5, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(60), threadFactory, new ThreadPoolExecutor.DiscardPolicy());
        }
        return cachedExecutor;
    }
}
