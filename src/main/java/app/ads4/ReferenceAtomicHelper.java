package app.ads4;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import javax.annotation.CheckForNull;

import app.util2.CoroutineUtils;

/**
 * Performs the atomic reads and writes on the waiter, listener and value fields of TrackedFuture
 * and on the thread and next fields of WaiterNode, using one field updater per field. Swaps use
 * getAndSet. Compare-and-set calls go through CoroutineUtils.casLoop with the matching updater.
 * The thread and next writes use lazySet, an ordered store that other threads may see later, for a
 * lower cost than a full volatile write.
 */
public final class ReferenceAtomicHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater<WaiterNode, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater;
    public final AtomicReferenceFieldUpdater<TrackedFuture, WaiterNode> waiterUpdater;
    public final AtomicReferenceFieldUpdater<TrackedFuture, ListenerNode> listenerUpdater;
    public final AtomicReferenceFieldUpdater<TrackedFuture, Object> valueUpdater;

    /**
     * The five updaters must arrive in the order thread, next, waiter, listener, value; the
     * parameters are raw, so a wrong order compiles and only fails at run time with a
     * ClassCastException when an updater meets the wrong field type.
     */
    public ReferenceAtomicHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waiterUpdater = atomicReferenceFieldUpdater3;
        this.listenerUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final WaiterNode takeWaiters(TrackedFuture future) {
        // Returns whatever waiter chain was present and leaves WaiterNode.TOMBSTONE in the field,
        // so a second call returns TOMBSTONE itself.
        WaiterNode tombstone = WaiterNode.TOMBSTONE;
        return this.waiterUpdater.getAndSet(future, tombstone);
    }

    @Override
    public final ListenerNode swapListeners(TrackedFuture future, ListenerNode listener) {
        // Returns the previous listener chain and stores the given node in one atomic step.
        return this.listenerUpdater.getAndSet(future, listener);
    }

    @Override
    public final void lazySetThread(WaiterNode waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean casValue(TrackedFuture future, @CheckForNull Object expect, Object setTo) {
        // Returns the result of casLoop for the value field, comparing against expect.
        return CoroutineUtils.casLoop(this.valueUpdater, future, expect, setTo);
    }

    @Override
    public final void lazySetNext(WaiterNode waiter, @CheckForNull WaiterNode next) {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final boolean casWaiters(TrackedFuture future, @CheckForNull WaiterNode expect, @CheckForNull WaiterNode update) {
        return CoroutineUtils.casLoop(this.waiterUpdater, future, expect, update);
    }

    @Override
    public final boolean casListeners(TrackedFuture future, @CheckForNull ListenerNode expect, ListenerNode update) {
        return CoroutineUtils.casLoop(this.listenerUpdater, future, expect, update);
    }
}
