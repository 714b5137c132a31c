/*
 * Runs one of several small deferred actions chosen by an integer kind, using two untyped slots,
 * arg and payload, that each kind casts to the types it expects. Kinds 0 to 7 each have a case:
 * wait on a monitor, log ad tracking data, report and flush, forward a video view event, apply a
 * timeline update, forward a remote request, fetch a value for a waiting thread, or push a
 * user-attribute change to a service. Any other kind, including the 8 set by the callback
 * constructor, collects a pipeline result and hands it to a callback. If the slots hold the wrong
 * types for a kind, run fails with ClassCastException.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 7 have their own case, and every other value falls to
     * the collector branch.
     */
    public final int kind;
    public final Object arg;
    public final Object payload;

    public ActionRunnable2(int kind, Object arg, Object payload) {
        this.kind = kind;
        this.arg = arg;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the first constructor with the argument order swapped, so call sites
     * can pass the payload first. What the slots mean still depends only on kind.
     */
    public ActionRunnable2(Object payload, Object arg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * Builds the collector action. Kind 8 has no case of its own, so run takes the default branch,
     * and a fresh Collector is made here so each such runnable gathers its own result.
     */
    public ActionRunnable2(Pipeline.Callback callback) {
        this.kind = 8;
        this.arg = callback;
        this.payload = new Pipeline.Collector();
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The empty block only acquires and releases the monitor. The task therefore
                // blocks until any thread holding the lock leaves it, and it then sees that
                // thread's earlier writes.
                synchronized (((MonitorLock) this.payload)) {
                }
                return;
            case 1:
                // The listener is resolved through a weak reference, so it is null once the target
                // is gone. Nothing is logged in that case, nor when the flag is off or the
                // tracking info is null.
                AdEventListener2 adEventListener2 = (AdSlot2) ((WeakHolder) ((AdHolder) ((MediationCallbackAdapter) this.arg).payload)).reference.get();
                BooleanFlag booleanFlag = Constants.mapEnabled;
                if (((Boolean) zzba.zzc().getValue(booleanFlag)).booleanValue() && adEventListener2 != null) {
                    TrackingInfo trackingInfo = (TrackingInfo) this.payload;
                    if (trackingInfo != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(trackingInfo.startTime));
                        hashMap.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(trackingInfo.endTime));
                        // Width and height are joined by a separator into a single map value. For
                        // example, 320 and 50 become 320, then the separator, then 50.
                        int width = trackingInfo.widthPx;
                        int height = trackingInfo.heightPx;
                        StringBuilder intToBuilder = com.anythink.basead.preload.FNpy_2.MYTYb1x(width);
                        intToBuilder.append(StringDecoder.DebugLog.decodeString(""));
                        intToBuilder.append(height);
                        hashMap.put(StringDecoder.DebugLog.decodeString(""), intToBuilder.toString());
                        hashMap.put(StringDecoder.DebugLog.decodeString(""), trackingInfo.adType);
                        hashMap.put(StringDecoder.DebugLog.decodeString(""), trackingInfo.networkName);
                        hashMap.put(StringDecoder.DebugLog.decodeString(""), trackingInfo.sessionId);
                        adEventListener2.logEvent(StringDecoder.DebugLog.decodeString(""), hashMap);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Reporter reporter = (Reporter) this.arg;
                reporter.report(StringDecoder.DebugLog.decodeString(""), Priority.NORMAL);
                reporter.flush();
                return;
            case 3:
                VideoTextureView videoTextureView = (VideoTextureView) this.payload;
                String str = (String) this.arg;
                ViewCallback viewCallback = videoTextureView.listener;
                if (viewCallback != null) {
                    StringDecoder.DebugLog.decodeString("");
                    AdContainerView adContainerView = (AdContainerView) viewCallback;
                    String[] params = {StringDecoder.DebugLog.decodeString(""),
                            StringDecoder.DebugLog.decodeString(""),
                            StringDecoder.DebugLog.decodeString(""), str};
                    adContainerView.dispatchEvent(StringDecoder.DebugLog.decodeString(""), params);
                    return;
                }
                return;
            case 4:
                TimelineState timelineState = (TimelineState) this.payload;
                TimelineUpdate timelineUpdate = (TimelineUpdate) this.arg;
                // Subtracts this update's operation count. Only when the count reaches zero are
                // the pending changes applied, so a partial batch records only the anchor and
                // cursor.
                int remaining = timelineState.remaining - timelineUpdate.operationCount;
                timelineState.remaining = remaining;
                if (timelineUpdate.hasAnchor) {
                    timelineState.anchor = timelineUpdate.anchorValue;
                    timelineState.anchorSet = true;
                }
                if (timelineUpdate.hasCursor) {
                    timelineState.currentIndex = timelineUpdate.cursorValue;
                }
                if (remaining == 0) {
                    ChildOptions childOptions = timelineUpdate.sample.range;
                    // When the previous range had entries and the new one has none, the cursor
                    // resets to -1 and the offset to zero.
                    if (!timelineState.previous.range.isEmpty() && childOptions.isEmpty()) {
                        timelineState.cursor = -1;
                        timelineState.offsetMs = 0L;
                    }
                    if (!childOptions.isEmpty()) {
                        List list = Arrays.asList(((CompositeOptions) childOptions).entries);
                        // Each new entry replaces the range of the item at the same index, so the
                        // two counts must match or checkState throws.
                        Preconditions2.checkState(list.size() == timelineState.items.size());
                        for (int index = 0; index < list.size(); index++) {
                            ((TimelineItem) timelineState.items.get(index)).range = (ChildOptions) list.get(index);
                        }
                    }
                    boolean changed = false;
                    // Keeps this starting value unless an anchor was set and the sample's key or
                    // time differs from the previous sample.
                    long position = -9223372036854775807L;
                    if (timelineState.anchorSet) {
                        boolean sampleChanged = !timelineUpdate.sample.key.equals(timelineState.previous.key) || timelineUpdate.sample.time != timelineState.previous.time;
                        changed = sampleChanged;
                        if (sampleChanged) {
                            // With entries present and a real key, the range is also extended from
                            // the key's origin into the bounds. In both branches the position
                            // becomes the new sample time.
                            if (!childOptions.isEmpty() && !timelineUpdate.sample.key.isNone()) {
                                Sample sample = timelineUpdate.sample;
                                position = sample.time;
                                childOptions.extend(sample.key.origin, timelineState.bounds);
                            } else {
                                position = timelineUpdate.sample.time;
                            }
                        }
                    }
                    // Clears the anchor flag, so the next completed batch needs a fresh anchor
                    // before it can report a change.
                    timelineState.anchorSet = false;
                    timelineState.advance(timelineUpdate.sample, 1, timelineState.currentIndex, false, changed, timelineState.anchor, position, -1);
                    return;
                }
                return;
            // Makes sure the owner is connected before handing it the record.
            case 5:
                ((StringDecoder.RemoteServiceImpl) this.arg).owner.ensureConnected();
                ((StringDecoder.RemoteServiceImpl) this.arg).owner.handleRequest((StringDecoder.ParcelableRecord) this.payload);
                return;
            case 6:
                // The reference itself is the monitor a waiting thread blocks on. notify runs in
                // finally, so that thread wakes even if fetch throws, in which case it sees the
                // old value.
                synchronized (((AtomicReference) this.payload)) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.payload;
                        StringDecoder.EventManager eventManager = (StringDecoder.EventManager) this.arg;
                        atomicReference.set(eventManager.delegate.store.fetch(eventManager.delegate.getConfig().getKey(), StringDecoder.CacheSettings.negativeThreeSetting));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            case 7:
                StringDecoder.BatchUploader batchUploader = (StringDecoder.BatchUploader) this.arg;
                StringDecoder.EventPayload eventPayload = batchUploader.service;
                // Without a service the change is only logged, and the schedule is not refreshed.
                if (eventPayload == null) {
                    batchUploader.host.getContext().scheduler.log(StringDecoder.DebugLog.decodeString(""));
                    return;
                }
                try {
                    StringDecoder.UserAttribute userAttribute = (StringDecoder.UserAttribute) this.payload;
                    // A null attribute is sent as time 0 with a null name and origin, still tagged
                    // with the package name.
                    if (userAttribute == null) {
                        eventPayload.notifyChange(0L, null, null, batchUploader.host.context.getPackageName());
                    } else {
                        eventPayload.notifyChange(userAttribute.creationTime, userAttribute.name, userAttribute.origin, batchUploader.host.context.getPackageName());
                    }
                    ((StringDecoder.BatchUploader) this.arg).refreshSchedule();
                    return;
                } catch (RemoteException e) {
                    ((StringDecoder.BatchUploader) this.arg).host.getContext().scheduler.report(e, StringDecoder.DebugLog.decodeString(""));
                    return;
                }
            default:
                Pipeline.Result collect = ((Pipeline.Collector) this.payload).collect();
                // A missing result is treated as an error, and the callback is never called.
                if (collect == null) {
                    throw new IllegalStateException(StringDecoder.DebugLog.decodeString(""));
                }
                ((Pipeline.Callback) this.arg).onComplete(collect);
                return;
        }
    }
}
