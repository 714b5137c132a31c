/*
 * Starts queued ExecutorProvider tasks one at a time. Under the queue's lock, processQueue takes
 * tasks from the front of pendingTasks. It skips any task with no handler or whose RequestCache
 * entry is already full. It wraps the first remaining task in an AdLoadGate, which becomes
 * currentTask, and attaches a completion callback to the gate's transformed future on the task's
 * own executor.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayDeque;

import javax.annotation.concurrent.GuardedBy;

public final class TaskQueue {
    public final Cache cache;
    public final TaskScheduler scheduler;
    @GuardedBy("this")
    public final ArrayDeque pendingTasks;
    @GuardedBy("this")
    public AdLoadGate currentTask;
    @GuardedBy("this")
    public int status = 1;

    public TaskQueue(RequestCache cache, OptionHolder holder, TaskScheduler scheduler) {
        this.cache = cache;
        this.scheduler = scheduler;
        this.pendingTasks = new ArrayDeque();
        // This runs after cache, scheduler and pendingTasks are assigned, so the DispatchRunnable
        // stored in the holder refers to a fully initialized queue.
        holder.payload = new DispatchRunnable(this, 10);
    }

    public final void processQueue() {
        synchronized (this) {
            BooleanFlag flag = AdFlags.queueClearFlag;
            // When the flag is on and the settings do not allow loading, every pending task is
            // dropped rather than kept for later.
            if ((Boolean) zzba.zzc().getValue(flag) && !zzt.zzo().getSettings().zzh().loadingAllowed) {
                pendingTasks.clear();
                return;
            }
            boolean idle;
            synchronized (this) {
                idle = currentTask == null;
            }
            // While currentTask is set, the call returns at once and leaves pendingTasks
            // untouched.
            if (!idle) {
                return;
            }
            while (!pendingTasks.isEmpty()) {
                ExecutorProvider task = (ExecutorProvider) pendingTasks.pollFirst();
                if (task != null) {
                    if (task.getHandler() == null) {
                        continue;
                    }
                    Cache cache = this.cache;
                    SignalSource handler = task.getHandler();
                    RequestCache requestCache = (RequestCache) cache;
                    boolean canAdd;
                    // Skip tasks whose cache entry is already full
                    synchronized (requestCache) {
                        CacheEntry entry = (CacheEntry) requestCache.entriesByKey.get(handler);
                        canAdd = true;
                        if (entry != null) {
                            entry.refresh();
                            // The entry is refreshed before its size is compared with the limit.
                            // For example, with maxEntries 3 and three items left after refresh,
                            // canAdd is false and the loop moves on.
                            if (entry.entries.size() >= requestCache.config.maxEntries) {
                                canAdd = false;
                            }
                        }
                    }
                    if (!canAdd) {
                        continue;
                    }
                }
                AdLoadGate gate = new AdLoadGate(cache, scheduler, task);
                currentTask = gate;
                Buffers.BufferReader callback = new Buffers.BufferReader(this, task);
                synchronized (gate) {
                    EventDispatcher4.addCallback(EventDispatcher4.transform(gate.future, NoOpConverter.INSTANCE, task.getExecutor()), callback, task.getExecutor());
                }
                // At most one task is started per call. Tasks skipped before it have already been
                // removed from the queue.
                return;
            }
        }
    }
}
