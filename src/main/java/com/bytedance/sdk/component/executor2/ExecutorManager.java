/*
 * Holds process-wide executors created lazily on first use: a CPU pool, a background pool, a
 * worker pool, a serial pool and a single-thread scheduler. Each getter uses double-checked
 * locking on a volatile field under the class lock, so concurrent first calls create one instance.
 * The execute helpers create the pool if needed, set a priority on the NamedRunnable and submit
 * it. The enabled flag gates the core-size tuning in DynamicThreadPool, and createRejectionHandler
 * supplies a handler that discards rejected tasks.
 */
package com.bytedance.sdk.component.executor2;

import strings.StringDecoder;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {
    /**
     * Read once at class load. DynamicThreadPool uses it to size the CPU pool under load.
     */
    public final static int cpuCount;
    public static int timeout;
    /**
     * Defaults to true. Switching it off stops DynamicThreadPool from changing core sizes.
     */
    public static boolean enabled;
    /**
     * Volatile so that the unsynchronized null check in the getters sees a fully built pool.
     */
    private static volatile ThreadPoolExecutor cpuPool;
    private static volatile ThreadPoolExecutor backgroundPool;
    private static volatile ThreadPoolExecutor workerPool;
    private static volatile ThreadPoolExecutor serialPool;
    private static volatile ScheduledExecutorService scheduledPool;

    public static ExecutorMonitor monitor;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        timeout = 2 * 60;
        enabled = true;
    }

    public static ExecutorService getDefaultPool() {
        // MAX_PRIORITY is used only if this call creates the CPU pool; an existing pool is
        // returned unchanged.
        return getCpuPool(Thread.MAX_PRIORITY);
    }

    public static ExecutorService getBackgroundPool() {
        if (backgroundPool == null) {
            synchronized (ExecutorManager.class) {
                if (backgroundPool == null) {
                    backgroundPool =
                            (new DynamicThreadPool.ThreadPoolBuilder()).setName(StringDecoder.decodeString("")).setPriority(Process.THREAD_PRIORITY_BACKGROUND)
                                    .setCoreSize(2)
                                    .setKeepAliveTime(40).setTimeUnit(TimeUnit.SECONDS)
                                    .setQueue(new PriorityBlockingQueue()).setHandler(createRejectionHandler()).build();

                    // Lets idle core threads end after the 40 second keep-alive, so an unused pool
                    // holds no threads.
                    backgroundPool.allowCoreThreadTimeOut(true);
                }
            }
        }

        return backgroundPool;
    }


    /**
     * A null runnable is ignored. The priority is set on the runnable itself before submission,
     * and the worker pool's PriorityBlockingQueue orders waiting tasks through NamedRunnable's
     * comparison.
     */
    public static void executeWorker(final NamedRunnable runnable, int priority) {
        if (workerPool == null) {
            getWorkerPool();
        }
        if (runnable != null && workerPool != null) {
            runnable.setPriority(priority);
            workerPool.execute(runnable);
        }
    }

    public static void setEnabled(boolean e) {
        enabled = e;
    }

    public static void setMonitor(ExecutorMonitor monitor) {
        ExecutorManager.monitor = monitor;
    }

    public static ExecutorMonitor getMonitor() {
        return monitor;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static RejectedExecutionHandler createRejectionHandler() {
        // The handler body is empty, so a task rejected by a shut-down pool is dropped without an
        // exception. With these unbounded queues, shutdown is the only cause of rejection.
        return new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor executor) {
            }
        };
    }

    public static ScheduledExecutorService getScheduledPool() {
        if (scheduledPool == null) {
            synchronized (ExecutorManager.class) {
                if (scheduledPool == null) {
                    // One thread runs scheduled work. This is a plain JDK scheduler, so it skips
                    // the PriorityTask wrapping and core-size tuning.
                    scheduledPool =
                            Executors.newSingleThreadScheduledExecutor(
                                    new NamedThreadFactory(Thread.NORM_PRIORITY, StringDecoder.decodeString("")));
                }
            }
        }

        return scheduledPool;
    }

    /**
     * The priority argument counts only for the call that creates the pool. The
     * PriorityBlockingQueue capacity of cpuCount is only an initial size, and the queue still
     * grows without bound.
     */
    public static ExecutorService getCpuPool(int priority) {
        if (cpuPool == null) {
            synchronized (ExecutorManager.class) {
                if (cpuPool == null) {
                    cpuPool =
                            (new DynamicThreadPool.ThreadPoolBuilder()).setName(StringDecoder.decodeString("")).setCoreSize(4).setPriority(priority)
                                    .setKeepAliveTime(40).setTimeUnit(TimeUnit.SECONDS)
                                    .setQueue(new PriorityBlockingQueue(cpuCount)).setHandler(createRejectionHandler()).build();

                    cpuPool.allowCoreThreadTimeOut(true);
                }
            }
        }

        return cpuPool;
    }

    public static ExecutorService getWorkerPool() {
        if (workerPool == null) {
            synchronized (ExecutorManager.class) {
                if (workerPool == null) {
                    workerPool =
                            (new DynamicThreadPool.ThreadPoolBuilder()).setName(StringDecoder.decodeString("")).setPriority(Process.THREAD_PRIORITY_BACKGROUND)
                                    .setCoreSize(2).setKeepAliveTime(30)
                                    .setTimeUnit(TimeUnit.SECONDS).setQueue(new PriorityBlockingQueue())
                                    .setHandler(createRejectionHandler()).build();

                    workerPool.allowCoreThreadTimeOut(true);
                }
            }
        }

        return workerPool;
    }

    /**
     * Submits with whatever priority the runnable already carries.
     */
    public static void executeBackground(final NamedRunnable runnable) {
        if (backgroundPool == null) {
            getBackgroundPool();
        }
        if (backgroundPool != null) {
            backgroundPool.execute(runnable);
        }
    }

    public static void executeCpu(final NamedRunnable runnable) {
        if (cpuPool == null) {
            getDefaultPool();
        }
        if (cpuPool != null) {
            cpuPool.execute(runnable);
        }
    }

    public static void executeBackground(final NamedRunnable runnable, int priority) {
        if (backgroundPool == null) {
            getBackgroundPool();
        }
        if (runnable != null && backgroundPool != null) {
            runnable.setPriority(priority);
            backgroundPool.execute(runnable);
        }
    }

    public static void executeCpu(final NamedRunnable runnable, int priority) {
        if (cpuPool == null) {
            getDefaultPool();
        }
        if (runnable != null && cpuPool != null) {
            runnable.setPriority(priority);
            cpuPool.execute(runnable);
        }
    }

    public static void setTimeout(final int value) {
        timeout = value;
    }

    public static ExecutorService getSerialPool(int priority) {
        if (serialPool == null) {
            synchronized (ExecutorManager.class) {
                if (serialPool == null) {
                    // Only the maximum is set to 1, and the core size keeps the builder default of
                    // 1. At most one thread ever runs these tasks, taken in FIFO order from the
                    // LinkedBlockingQueue.
                    serialPool = (new DynamicThreadPool.ThreadPoolBuilder()).setName(StringDecoder.decodeString(""))
                            .setMaximumSize(1)
                            .setPriority(priority)
                            .setKeepAliveTime(5 * 60)
                            .setTimeUnit(TimeUnit.SECONDS)
                            .setQueue(new LinkedBlockingQueue())
                            .setHandler(createRejectionHandler())
                            .build();

                    // The 5 minute keep-alive applies to the single core thread too.
                    serialPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return serialPool;
    }

    /**
     * poolPriority matters only if this call creates the CPU pool, while priority is set on the
     * runnable for queue ordering.
     */
    public static void executeCpu(final NamedRunnable runnable, int priority, int poolPriority) {
        if (cpuPool == null) {
            getCpuPool(poolPriority);
        }
        if (runnable != null && cpuPool != null) {
            runnable.setPriority(priority);
            cpuPool.execute(runnable);
        }
    }
}
