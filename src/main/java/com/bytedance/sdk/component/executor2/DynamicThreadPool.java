/*
 * A ThreadPoolExecutor that wraps every submitted task in a PriorityTask and resizes its core
 * thread count at run time for pools whose name matches certain decoded values. After each
 * submission, execute may raise the core size when the queue has grown. After each finished task,
 * afterExecute may lower it once the queue is empty. Failures thrown out of the base execute make
 * the task run inline on the calling thread unless that is the main thread. Shutdown requests are
 * ignored for two names, and ThreadPoolBuilder supplies defaults for the factory, handler and
 * queue.
 */
package com.bytedance.sdk.component.executor2;

import strings.StringDecoder;

import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class DynamicThreadPool extends ThreadPoolExecutor {
    /**
     * Set once by the constructor. It selects the resizing rules and the shutdown guard, and it is
     * reported in logs.
     */
    private String name;

    public DynamicThreadPool(String poolName, int coreSize, int maximumSize,
                             final long keepAliveTime, final TimeUnit timeUnit, final BlockingQueue<Runnable> queue,
                             final ThreadFactory factory, final RejectedExecutionHandler unused) {
        super(coreSize, maximumSize, keepAliveTime, timeUnit, queue, factory, unused);
        name = poolName;
    }

    /**
     * OutOfMemoryError is caught before Throwable so it gets its own handler, though both end in
     * handleError. With the handler from ExecutorManager.createRejectionHandler a rejection does
     * not throw, so only other failures of the base execute reach this path.
     */
    private void executeSafely(final Runnable runnable) {
        try {
            super.execute(runnable);
        } catch (final OutOfMemoryError out) {
            handleOutOfMemory(runnable, out);
        } catch (final Throwable throwable) {
            handleError(runnable, throwable);
        }
    }

    /**
     * Runs on the worker thread after each task. When the queue has drained, the core size drops
     * back to 4 or 2 depending on the name, so the extra threads are no longer kept as core
     * threads.
     */
    @Override
    public void afterExecute(final Runnable runnable, final Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (ExecutorManager.isEnabled() && !TextUtils.isEmpty(name)) {
            BlockingQueue<Runnable> queue = getQueue();
            if (queue != null) {
                if (name.equals(StringDecoder.decodeString(""))) {
                    adjustCoreSize(queue, 4);
                } else if (name.equals(StringDecoder.decodeString(""))
                        || name.equals(StringDecoder.decodeString(""))) {
                    adjustCoreSize(queue, 2);
                }
            }
        }
    }

    @Override
    public void execute(final Runnable runnable) {
        // Wrapping is needed for the priority queues the manager uses, since PriorityBlockingQueue
        // orders only Comparable elements. Tasks from submit() also pass here, because submit
        // calls execute with its FutureTask.
        if (runnable instanceof NamedRunnable) {
            executeSafely(new PriorityTask((NamedRunnable) runnable, this));
        } else {
            // Plain Runnables get an anonymous NamedRunnable with a decoded default name, so every
            // queued item compares through NamedRunnable.
            NamedRunnable task = new NamedRunnable(StringDecoder.decodeString("")) {
                public void run() {
                    runnable.run();
                }
            };
            executeSafely(new PriorityTask(task, this));
        }

        // Resizing happens after the task is queued, so queue.size() already includes it.
        if (ExecutorManager.isEnabled() && !TextUtils.isEmpty(name)) {
            BlockingQueue<Runnable> queue = getQueue();
            if (queue != null) {
                if (name.equals(StringDecoder.decodeString(""))) {
                    // Example: with 8 CPUs and core size 4, the core becomes 10 once 8 or more
                    // tasks wait. After that, the early return in adjustCoreSizeIfBusy keeps it at
                    // 10 until afterExecute lowers it.
                    adjustCoreSizeIfBusy(queue, ExecutorManager.cpuCount + 2,
                            getCorePoolSize() * 2);
                } else if (name.equals(StringDecoder.decodeString(""))) {
                    adjustCoreSizeIfBusy(queue, 5, 5);
                } else if (name.equals(StringDecoder.decodeString(""))) {
                    adjustCoreSizeIfBusy(queue, 6, 6);
                }
            }
        }

    }

    @Override
    public void shutdown() {
        // For pools with either matching name the call does nothing, so the pool keeps accepting
        // and running tasks.
        if (!StringDecoder.decodeString("").equals(name) && !StringDecoder.decodeString("").equals(name)) {
            super.shutdown();
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        if (!StringDecoder.decodeString("").equals(name) && !StringDecoder.decodeString("").equals(name)) {
            return super.shutdownNow();
        }
        // Guarded pools report no drained tasks and keep their queue intact.
        return Collections.emptyList();
    }

    private void handleOutOfMemory(final Runnable runnable, final OutOfMemoryError error) {
        handleError(runnable, error);
    }

    private void handleError(final Runnable runnable, final Throwable throwable) {
        // The failed task runs inline on the caller's thread, except on the main looper thread,
        // where it is dropped without running. Errors from that inline run are logged, not thrown.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                runnable.run();
            } catch (final Throwable innerThrowable) {
                Logger2.error("", StringDecoder.decodeString(""),
                        innerThrowable);
            }
        }
    }

    /**
     * Sets the core size only when the queue is empty, so threads are not trimmed while work is
     * waiting. A target equal to the current size returns at once, and exceptions from
     * setCorePoolSize are logged.
     */
    private void adjustCoreSize(BlockingQueue<Runnable> queue, int coreSz) {
        if (getCorePoolSize() == coreSz) {
            return;
        }
        if (queue != null) {
            if (queue.size() <= 0) {
                try {
                    setCorePoolSize(coreSz);
                    Logger2.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""), name,
                            StringDecoder.decodeString(""), getCorePoolSize(),
                            StringDecoder.decodeString(""), getMaximumPoolSize());
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decodeString(""), e.getMessage());
                }
            }
        }
    }


    /**
     * Raises the core size to coreSz once at least needSize tasks are queued. With unbounded
     * queues, ThreadPoolExecutor never starts threads beyond the core size, so this is how these
     * pools grow.
     */
    private void adjustCoreSizeIfBusy(BlockingQueue<Runnable> queue, int coreSz, int needSize) {
        if (getCorePoolSize() == coreSz) {
            return;
        }
        if (queue != null) {
            if (queue.size() >= needSize) {
                try {
                    setCorePoolSize(coreSz);
                    Logger2.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""), name,
                            StringDecoder.decodeString(""), getCorePoolSize(),
                            StringDecoder.decodeString(""), getMaximumPoolSize());
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decodeString(""), e.getMessage());
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Collects pool settings. There is no setter for the thread factory, so build always creates a
     * NamedThreadFactory from the name and priority.
     */
    public static class ThreadPoolBuilder {
        private String name;
        private int coreSize;
        private long keepAliveTime;
        private int maximumSize;
        private TimeUnit timeUnit;
        private BlockingQueue<Runnable> queue;
        private ThreadFactory threadFactory;
        private RejectedExecutionHandler handler;
        private int priority;

        /**
         * Defaults are one core thread, a 30 second keep-alive, no practical maximum and normal
         * priority. A null queue becomes an unbounded LinkedBlockingQueue in build.
         */
        public ThreadPoolBuilder() {
            name = StringDecoder.decodeString("");
            coreSize = 1;
            keepAliveTime = 30;
            timeUnit = TimeUnit.SECONDS;
            maximumSize = Integer.MAX_VALUE;
            queue = null;
            threadFactory = null;
            priority = Thread.NORM_PRIORITY;
        }

        public DynamicThreadPool.ThreadPoolBuilder setName(String n) {
            name = n;
            return this;
        }

        public DynamicThreadPool.ThreadPoolBuilder setCoreSize(int size) {
            coreSize = size;
            return this;
        }

        public DynamicThreadPool.ThreadPoolBuilder setKeepAliveTime(long time) {
            keepAliveTime = time;
            return this;
        }

        public DynamicThreadPool.ThreadPoolBuilder setTimeUnit(TimeUnit unit) {
            timeUnit = unit;
            return this;
        }


        public DynamicThreadPool.ThreadPoolBuilder setQueue(BlockingQueue<Runnable> queue) {
            this.queue = queue;
            return this;
        }

        public DynamicThreadPool.ThreadPoolBuilder setHandler(RejectedExecutionHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Defaults are written back into the builder's fields, so a second build on the same
         * builder reuses the same queue, factory and handler.
         */
        public DynamicThreadPool build() {
            if (threadFactory == null) {
                threadFactory = new NamedThreadFactory(priority, name);
            }
            if (handler == null) {
                handler = ExecutorManager.createRejectionHandler();
            }
            if (queue == null) {
                queue = new LinkedBlockingQueue<Runnable>();
            }
            return new DynamicThreadPool(name, coreSize, maximumSize, keepAliveTime, timeUnit, queue, threadFactory, handler);
        }

        public DynamicThreadPool.ThreadPoolBuilder setMaximumSize(int size) {
            maximumSize = size;
            return this;
        }

        public DynamicThreadPool.ThreadPoolBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }
    }
}
