/*
 * A process-wide singleton that sends Task2 objects to executor pools chosen by a lane constant.
 * The cached and single-thread pools are created with the instance. The serial, fixed five-thread
 * and tertiary pools are created on first use, inside the synchronized execute, so each is made at
 * most once. The immediate lane shares the cached pool, and a type with no matching lane, such as
 * 3, drops the task without running it. runAsync, post and postDelayed wrap a plain Runnable in a
 * Task2 and submit it to the cached lane.
 */
package com.anythink.core.common.task;

import strings.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private ExecutorService cachedPool = null;
    private ExecutorService singlePool = null;
    private ExecutorService fixedPool = null;
    private ExecutorService serialPool = null;
    private ExecutorService tertiaryPool = null;


    /**
     * The volatile field lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private volatile static TaskExecutor instance = null;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public static final int LANE_SINGLE = 1;
    public static final int LANE_CACHED = 2;
    public static final int LANE_SERIAL = 4;
    public static final int LANE_FIXED = 5;
    public static final int LANE_TERTIARY = 6;
    public static final int LANE_IMMEDIATE = 7;

    private TaskExecutor() {
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    /**
     * 关闭单线程池与缓存线程池，关闭后不可再使用
     */
    private void shutdownPools() {
        singlePool.shutdown();
        cachedPool.shutdown();
    }

    /**
     * Synchronization makes each lazy null check and pool creation below atomic, so concurrent
     * callers cannot create two pools for one lane.
     */
    public final synchronized void execute(Task2 task, int type) {
        switch (type) {
            case LANE_SINGLE:
                task.setThreadName(StringDecoder.decode(""));
                singlePool.execute(task);
                break;
            case LANE_CACHED:
                task.setThreadName(StringDecoder.decode(""));
                cachedPool.execute(task);
                break;
            case LANE_SERIAL:
                task.setThreadName(StringDecoder.decode(""));
                if (serialPool == null) {
                    serialPool = Executors.newSingleThreadExecutor();
                }
                serialPool.execute(task);
                break;
            case LANE_FIXED:
                task.setThreadName(StringDecoder.decode(""));
                if (fixedPool == null) {
                    fixedPool = Executors.newFixedThreadPool(5);
                }
                fixedPool.execute(task);
                break;
            case LANE_TERTIARY:
                task.setThreadName(StringDecoder.decode(""));
                if (tertiaryPool == null) {
                    tertiaryPool = Executors.newSingleThreadExecutor();
                }
                tertiaryPool.execute(task);

                break;
            case LANE_IMMEDIATE:
                task.setThreadName(StringDecoder.decode(""));
                cachedPool.execute(task);
                break;
            // Unknown types fall through here, so the task is never run and the caller gets no
            // error.
            default:
                break;
        }
    }

    private void executeDefault(Task2 task) {
        execute(task, LANE_CACHED);
    }


    /**
     * 异步方法
     */
    public final void runAsync(final Runnable runnable) {
        if (runnable != null) {
            Task2 task = new Task2() {
                @Override
                public final void execute() {
                    runnable.run();
                }
            };
            // The creation time is stored as epoch seconds, narrowed to int and then widened back
            // to long.
            task.setTimeSeconds(Long.valueOf(System.currentTimeMillis() / 1000).intValue());
            execute(task, LANE_CACHED);
        }
    }

    public final void post(Runnable runnable) {
        // A zero delay makes Thread.sleep(0) return at once, so the runnable runs as soon as a
        // cached thread picks it up.
        postDelayed(runnable, 0);
    }

    public final void postDelayed(final Runnable runnable, final long delayMillis) {
        if (runnable != null) {
            Task2 task = new Task2() {
                @Override
                public final void execute() {
                    try {
                        // The delay holds a cached-pool thread while it sleeps. An interrupt ends
                        // the wait early, and the runnable still runs.
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {

                    }
                    StringDecoder.decode("");
                    getTimeSeconds();
                    runnable.run();
                }
            };
            task.setTimeSeconds(Long.valueOf(System.currentTimeMillis() / 1000).intValue());
            execute(task, LANE_CACHED);
        }
    }
}
