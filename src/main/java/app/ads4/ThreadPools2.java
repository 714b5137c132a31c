/*
 * Creates shared executors once, on first class load: a growing pool, a five-thread pool, a
 * single-thread pool, a scheduler with its own thread factory, and Executor2 wrappers around a
 * local and an inline executor.
 */
package app.ads4;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools2 {
    public static final Executor2 singleExecutor;
    public static final Executor2 fixedExecutor;
    public static final Executor2 inlineExecutor;
    public static final Executor2 directExecutor;
    public static final NamedScheduler namedScheduler;
    public static final Executor2 cachedExecutor;

    static {
        // A SynchronousQueue holds no tasks, so when all threads are busy each new task starts a
        // thread beyond the two core ones, and those extras end after 10 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory2(StringTable.StringLookup.decodeString("")));
        cachedExecutor = new Executor2(threadPoolExecutor);
        // With an unbounded LinkedBlockingQueue the pool never grows past five threads, and extra
        // tasks wait in the queue.
        ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(5, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory2(StringTable.StringLookup.decodeString("")));
        // Core timeout lets all five threads end after 10 idle seconds.
        threadPoolExecutor2.allowCoreThreadTimeOut(true);
        fixedExecutor = new Executor2(threadPoolExecutor2);
        // One thread runs queued tasks one at a time in submission order.
        ThreadPoolExecutor threadPoolExecutor3 = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory2(StringTable.StringLookup.decodeString("")));
        threadPoolExecutor3.allowCoreThreadTimeOut(true);
        singleExecutor = new Executor2(threadPoolExecutor3);
        namedScheduler = new NamedScheduler(new NamedThreadFactory2(StringTable.StringLookup.decodeString("")));
        directExecutor = new Executor2(new LocalExecutor());
        inlineExecutor = new Executor2(InlineExecutor.INSTANCE);
    }
}
