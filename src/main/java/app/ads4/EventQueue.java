/*
 * Buffers TimingTracker events in front of a Dispatcher2, up to a limit read from a flag. On
 * construction it schedules a CheckTask over this queue at a fixed rate set by another flag, so
 * the pending queue and overflow flag are state shared with that task. enqueue only ever adds to
 * pending, and serialize passes straight through to the delegate.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventQueue implements Dispatcher2 {
    public final Dispatcher2 delegate;
    public final LinkedBlockingQueue pending;
    public final int maxSize;
    public final AtomicBoolean overflowReported;

    public EventQueue(Dispatcher2 dispatcher2, ScheduledExecutorService scheduledExecutorService) {
        this.delegate = dispatcher2;
        this.pending = new LinkedBlockingQueue();
        // Read once here, so later flag changes do not resize a queue that is already running.
        this.maxSize = ((Integer) zzba.zzc().getFlag(FlagDefaults.maxSizeFlag)).intValue();
        this.overflowReported = new AtomicBoolean(false);
        // The same millisecond value is both the initial delay and the period: a flag of 500 runs
        // the task after 500 ms and then every 500 ms.
        long intValue = ((Integer) zzba.zzc().getFlag(FlagDefaults.flushIntervalFlag)).intValue();
        CheckTask checkTask = new CheckTask(this, 4);
        scheduledExecutorService.scheduleAtFixedRate(checkTask, intValue, intValue, TimeUnit.MILLISECONDS);
    }

    @Override // app.ads4.Dispatcher2
    public final void enqueue(TimingTracker timingTracker) {
        if (this.pending.size() < this.maxSize) {
            this.pending.offer(timingTracker);
        } else if (!this.overflowReported.getAndSet(true)) {
            // Once the queue is full, a single marker event is queued instead.
            LinkedBlockingQueue linkedBlockingQueue = this.pending;
            // The marker is offered even at capacity, so pending can hold maxSize plus one; while
            // overflowReported stays set, further events over the limit are dropped.
            TimingTracker overflowTracker = TimingTracker.of(StringTable.StringLookup.decodeString(""));
            HashMap flatMap = timingTracker.toFlatMap();
            if (flatMap.containsKey(StringTable.StringLookup.decodeString(""))) {
                overflowTracker.put(StringTable.StringLookup.decodeString(""),
                        (String) flatMap.get(StringTable.StringLookup.decodeString("")));
            }
            linkedBlockingQueue.offer(overflowTracker);
        }
    }

    @Override // app.ads4.Dispatcher2
    public final String serialize(TimingTracker timingTracker) {
        return this.delegate.serialize(timingTracker);
    }
}
