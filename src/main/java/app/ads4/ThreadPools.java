/*
 * Holds two shared executors used process-wide, one growing without bound and one strictly
 * sequential.
 */
package app.ads4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    /**
     * A SynchronousQueue holds no tasks, so each submission goes to an idle thread or starts a new
     * one; threads beyond the two core threads end after 10 idle seconds.
     */
    public final static ThreadPoolExecutor executor = new ThreadPoolExecutor(
        2,
        Integer.MAX_VALUE,
        10L,
        TimeUnit.SECONDS,
        new SynchronousQueue<>(),
        new NamedThreadFactory(StringDecoder.DebugLog.decodeString(""))
    );
    /**
     * One worker runs tasks in submission order, one at a time.
     */
    public final static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor(
        new NamedThreadFactory(StringDecoder.DebugLog.decodeString(""))
    );
}
