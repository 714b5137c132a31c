/*
 * Keeps an ordered list of child request holders that together form one concatenated timeline.
 * Each holder's window offset, stored in retryCount, equals the total window count of the holders
 * before it. Holders can be added, removed, replaced or reshuffled; each such change installs a
 * shuffle order and returns the ConcatenatedTimeline built by buildTimeline. prepare() checks that
 * it has not run yet. After it runs, added holders are prepared at once, and removed holders are
 * released once no listeners remain. holderToState holds per-holder controller state,
 * enabledHolders holds prepared holders that have not been disabled or released, and
 * periodToHolder maps live periods to the holders that own them.
 */
package app.ads4;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class SequenceManager {
    public final SessionHolder transferListener;
    /**
     * Identity map from a live PlaybackPeriod to the holder that owns it; releasePeriod removes
     * the entry.
     */
    public final IdentityHashMap periodToHolder;
    /**
     * Maps each holder's lock object to the holder; add and remove keep it in step with holders.
     */
    public final HashMap uidToHolder;
    public final ArrayList holders;
    public final ProcessInput eventDispatcher;
    public final DrmEventDispatcher drmEventDispatcher;
    /**
     * ControllerHolder for each prepared holder, created in prepareChildSource and removed when
     * the holder is released.
     */
    public final HashMap holderToState;
    public final HashSet enabledHolders;
    /**
     * Shuffle order given to ConcatenatedTimeline; replaced by every add, remove and
     * setShuffleOrder call, and set to null by timelineAfterReset.
     */
    public ShuffleIndices activeShuffle;
    public boolean prepared;
    /**
     * Stored by prepare() so that holders added later are prepared with the same value.
     */
    public SourceManager pendingTransfer;
    public final SequenceHost host;

    public SequenceManager(SequenceHost sequenceHost, MediaEventListener mediaEventListener, Handler handler, SessionHolder sessionHolder) {
        this.transferListener = sessionHolder;
        this.host = sequenceHost;
        this.activeShuffle = new ShuffleIndices();
        this.periodToHolder = new IdentityHashMap();
        this.uidToHolder = new HashMap();
        this.holders = new ArrayList();
        this.eventDispatcher = new ProcessInput();
        this.drmEventDispatcher = new DrmEventDispatcher();
        this.holderToState = new HashMap();
        this.enabledHolders = new HashSet();
        // Null check: a null listener throws NullPointerException here, before any dispatcher is
        // set up.
        mediaEventListener.getClass();
        // Media events reach the listener through the given handler, while DRM events reach it
        // directly.
        HandlerListener handlerListener = new HandlerListener(handler, mediaEventListener);
        this.eventDispatcher.listeners.add(handlerListener);
        DirectListener directListener = new DirectListener(mediaEventListener);
        this.drmEventDispatcher.listeners.add(directListener);
    }

    /**
     * Adds delta to the offset of every holder from fromIndex to the end. For example, inserting a
     * 3-window holder at index 1 first shifts the current holders 1 onward by +3, so they end up
     * after it.
     */
    public final void shiftHolderOffsets(int fromIndex, int delta) {
        for (int i = fromIndex; i < this.holders.size(); ++i) {
            ((RequestHolder2)this.holders.get(i)).retryCount += delta;
        }
    }

    public final void prepare(SourceManager sourceManager) {
        Preconditions2.checkState(!this.prepared);
        this.pendingTransfer = sourceManager;
        // Prepares every current holder in order and marks each one enabled.
        for (int i = 0; i < this.holders.size(); ++i) {
            RequestHolder2 requestHolder2 = (RequestHolder2)this.holders.get(i);
            this.prepareChildSource(requestHolder2);
            this.enabledHolders.add(requestHolder2);
        }
        this.prepared = true;
    }

    public final ChildOptions addMediaSources(int index, List list, ShuffleIndices shuffleOrder) {
        // An empty list leaves holders and the shuffle order unchanged and only rebuilds the
        // timeline.
        if (!list.isEmpty()) {
            this.activeShuffle = shuffleOrder;
            for (int i = index; i < index + list.size(); ++i) {
                RequestHolder2 requestHolder2 = (RequestHolder2)list.get(i - index);
                // A new holder's offset is the previous holder's offset plus that holder's window
                // count. For example, a previous holder at offset 2 with 3 windows gives 5; index
                // 0 starts at 0. The previous holder may be one inserted earlier in the same
                // batch.
                if (i > 0) {
                    RequestHolder2 previous = (RequestHolder2)this.holders.get(i - 1);
                    int previousOffset = previous.retryCount;
                    requestHolder2.retryCount = previous.request.timeline.getWindowCount() + previousOffset;
                    // Clears the removal flag that removeHolders sets and drops old listeners, so
                    // maybeReleaseHolder does not release a reused holder.
                    requestHolder2.loading = false;
                    requestHolder2.listeners.clear();
                } else {
                    requestHolder2.retryCount = 0;
                    requestHolder2.loading = false;
                    requestHolder2.listeners.clear();
                }
                this.shiftHolderOffsets(i, requestHolder2.request.timeline.getWindowCount());
                this.holders.add(i, requestHolder2);
                this.uidToHolder.put(requestHolder2.lock, requestHolder2);
                // Before prepare(), holders are only recorded; prepare() prepares them all later.
                if (!this.prepared) continue;
                this.prepareChildSource(requestHolder2);
                // With no live periods the new child stays enabled; otherwise it is disabled right
                // after it is prepared.
                if (this.periodToHolder.isEmpty()) {
                    this.enabledHolders.add(requestHolder2);
                    continue;
                }
                ControllerHolder controllerHolder = (ControllerHolder)this.holderToState.get(requestHolder2);
                if (controllerHolder == null) continue;
                controllerHolder.primary.disable(controllerHolder.secondary);
            }
            return this.buildTimeline();
        }
        return this.buildTimeline();
    }

    public final ChildOptions removeMediaSourcesRange(int fromIndex, int toIndex, ShuffleIndices shuffleOrder) {
        // The range is half-open, [fromIndex, toIndex). Equal bounds remove nothing but still
        // install the shuffle order.
        boolean valid = fromIndex >= 0 && fromIndex <= toIndex && toIndex <= this.holders.size();
        Preconditions2.checkArgument(valid);
        this.activeShuffle = shuffleOrder;
        this.removeHolders(fromIndex, toIndex);
        return this.buildTimeline();
    }

    /**
     * Disables each enabled holder that has no listeners and drops it from enabledHolders;
     * removing through the iterator keeps the loop valid while the set shrinks.
     */
    public final void releaseIdleHolders() {
        Iterator iterator = this.enabledHolders.iterator();
        while (iterator.hasNext()) {
            RequestHolder2 requestHolder2 = (RequestHolder2)iterator.next();
            if (!requestHolder2.listeners.isEmpty()) continue;
            ControllerHolder controllerHolder = (ControllerHolder)this.holderToState.get(requestHolder2);
            if (controllerHolder != null) {
                controllerHolder.primary.disable(controllerHolder.secondary);
            }
            iterator.remove();
        }
    }

    /**
     * Frees a holder only if removeHolders has flagged it and no listeners remain. Its controller
     * state is removed, its source is released and its listener is detached from both event
     * streams.
     */
    public final void maybeReleaseHolder(RequestHolder2 requestHolder2) {
        if (requestHolder2.loading && requestHolder2.listeners.isEmpty()) {
            ControllerHolder controllerHolder = (ControllerHolder)this.holderToState.remove(requestHolder2);
            // Throws NullPointerException if the holder has no controller state.
            controllerHolder.getClass();
            controllerHolder.primary.releaseSource(controllerHolder.secondary);
            controllerHolder.primary.removeEventListener(controllerHolder.tertiary);
            controllerHolder.primary.removeDrmEventListener(controllerHolder.tertiary);
            this.enabledHolders.remove(requestHolder2);
        }
    }

    /**
     * The period must be mapped in periodToHolder; an unknown period throws NullPointerException
     * at the getClass() check.
     */
    public final void releasePeriod(PlaybackPeriod period) {
        RequestHolder2 requestHolder2 = (RequestHolder2)this.periodToHolder.remove(period);
        requestHolder2.getClass();
        requestHolder2.request.releasePeriod(period);
        // Drops this period's key from the holder's listeners; a holder with no keys left counts
        // as idle.
        requestHolder2.listeners.remove(((PeriodHandle)period).key);
        // While other periods stay live, idle holders are disabled. Afterwards, the holder is
        // freed if it was already removed.
        if (!this.periodToHolder.isEmpty()) {
            this.releaseIdleHolders();
        }
        this.maybeReleaseHolder(requestHolder2);
    }

    /**
     * Removes every holder, then inserts the list at index 0, since holders is empty by then.
     */
    public final ChildOptions setMediaSources(List list, ShuffleIndices shuffleOrder) {
        this.removeHolders(0, this.holders.size());
        return this.addMediaSources(this.holders.size(), list, shuffleOrder);
    }

    public final ChildOptions timelineAfterReset() {
        boolean valid = this.holders.size() >= 0;
        Preconditions2.checkArgument(valid);
        // Clears the shuffle order and rebuilds the timeline from the current holders.
        this.activeShuffle = null;
        return this.buildTimeline();
    }

    public final ChildOptions setShuffleOrder(ShuffleIndices shuffleOrder) {
        int size = this.holders.size();
        // A shuffle order of the wrong length is replaced. For example, a 3-entry order with 5
        // holders becomes cloneAndInsert(5) on a fresh ShuffleIndices seeded from the given
        // order's random.
        if (shuffleOrder.order.length != size) {
            shuffleOrder = new ShuffleIndices(new Random(shuffleOrder.random.nextLong())).cloneAndInsert(size);
        }
        this.activeShuffle = shuffleOrder;
        return this.buildTimeline();
    }

    public final void removeHolders(int fromIndex, int toIndex) {
        // Walks backwards so that each removal does not shift the indexes still to visit. Each
        // removal moves later offsets down by the removed holder's window count.
        int index = toIndex - 1;
        while (index >= fromIndex) {
            RequestHolder2 requestHolder2 = (RequestHolder2)this.holders.remove(index);
            this.uidToHolder.remove(requestHolder2.lock);
            this.shiftHolderOffsets(index, -requestHolder2.request.timeline.getWindowCount());
            // Flags the holder as removed, so maybeReleaseHolder frees it now or, if periods still
            // hold listeners, later from releasePeriod.
            requestHolder2.loading = true;
            if (this.prepared) {
                this.maybeReleaseHolder(requestHolder2);
            }
            --index;
        }
    }

    /**
     * Creates the holder's controller state and registers its listener two ways: for media events
     * through a handler on the current thread's looper, or the main looper if the thread has none,
     * and directly for DRM events. Only then does it prepare the child with pendingTransfer and
     * transferListener.
     */
    public final void prepareChildSource(RequestHolder2 requestHolder2) {
        MediaRequest request = requestHolder2.request;
        EventReporter eventReporter = new EventReporter(this);
        HolderEventListener holderEventListener = new HolderEventListener(this, requestHolder2);
        ControllerHolder controllerHolder = new ControllerHolder(request, eventReporter, holderEventListener);
        this.holderToState.put(requestHolder2, controllerHolder);
        int sdkInt = DeviceInfo.sdkInt;
        Looper looper = Looper.myLooper();
        looper = looper == null ? Looper.getMainLooper() : looper;
        Handler handler = new Handler(looper, null);
        request.getClass();
        ProcessInput processInput = request.processInput;
        processInput.getClass();
        HandlerListener handlerListener = new HandlerListener(handler, holderEventListener);
        processInput.listeners.add(handlerListener);
        Looper drmLooper = Looper.myLooper();
        drmLooper = drmLooper == null ? Looper.getMainLooper() : drmLooper;
        new Handler(drmLooper, null);
        DrmEventDispatcher drmDispatcher = request.drmDispatcher;
        drmDispatcher.getClass();
        DirectListener directListener = new DirectListener(holderEventListener);
        drmDispatcher.listeners.add(directListener);
        // Preparation comes last, so both listeners are attached before the child can report
        // anything.
        request.prepare(eventReporter, this.pendingTransfer, this.transferListener);
    }

    public final ChildOptions buildTimeline() {
        // An empty list returns the shared EMPTY timeline and ignores the shuffle order.
        if (this.holders.isEmpty()) {
            return ChildOptions.EMPTY;
        }
        // Recomputes every offset as a running sum; for example, window counts 2, 3, 1 give
        // offsets 0, 2, 5.
        int offset = 0;
        for (int i = 0; i < this.holders.size(); ++i) {
            RequestHolder2 requestHolder2 = (RequestHolder2)this.holders.get(i);
            requestHolder2.retryCount = offset;
            offset += requestHolder2.request.timeline.getWindowCount();
        }
        return new ConcatenatedTimeline(this.holders, this.activeShuffle);
    }

    public final boolean isPrepared() {
        return this.prepared;
    }
}
