/*
 * Runnable that dispatches on taskType to one of six jobs and casts target to the type that job
 * needs. Type 0 decides once whether a client can be created and opens a shared condition. Type 1
 * prepares a track loader once every queue has a format. Type 2 reports an event, type 3 hands
 * work to an executor and type 4 only touches the target. Any other value destroys a banner
 * controller.
 */
package app.ads4;

public final class TaskRunner3 implements Runnable {
    /**
     * Its runtime type must match what taskType expects, or run throws ClassCastException.
     */
    public final Object target;
    public final int taskType;

    public TaskRunner3(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        boolean enabled;
        int i = this.taskType;
        boolean result = false;
        switch (i) {
            case 0:
                RandomHolder randomHolder = (RandomHolder) this.target;
                // Double-checked: the outer test avoids the lock once available is set, and the
                // inner test stops a second thread from loading again.
                if (randomHolder.available == null) {
                    synchronized (RandomHolder.initCondition) {
                        if (randomHolder.available == null) {
                            try {
                                enabled = ((Boolean) FlagRegistry.LOADER_ENABLED.get()).booleanValue();
                            } catch (IllegalStateException e) {
                                enabled = false;
                            }
                            if (enabled) {
                                try {
                                    // If create throws, result stays false, so the holder is
                                    // marked unavailable rather than left unset.
                                    RandomHolder.client = DynamiteLoader.create(randomHolder.config.context, StringDecoder.DebugLog.decodeString(""));
                                    result = enabled;
                                } catch (Throwable th) {
                                    // loading failed; stays unavailable
                                }
                            } else {
                                result = enabled;
                            }
                            randomHolder.available = result;
                            // The condition is opened only after available is assigned, so code
                            // waiting on initCondition finds the final value.
                            RandomHolder.initCondition.open();
                        }
                    }
                }
                return;
            case 1:
                TrackLoader loader = (TrackLoader) this.target;
                // Preparation proceeds only if the loader is not released and not already
                // prepared, a source exists and the queues are ready.
                if (!loader.released && !loader.prepared && loader.source != null && loader.queuesReady) {
                    int size = loader.holders.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        FormatQueue queue = ((TrackHolder) loader.holders.valueAt(i2)).queue;
                        TrackFormat format = null;
                        synchronized (queue) {
                            if (!queue.formatPending) {
                                format = queue.format;
                            }
                        }
                        // A queue with no usable format ends the run with nothing changed and
                        // prepared still false, so a later run can try again.
                        if (format == null) {
                            return;
                        }
                    }
                    Gate gate = loader.gate;
                    synchronized (gate) {
                        gate.isOpen = false;
                    }
                    // The arrays are sized to the holder count, and entry i corresponds to
                    // holders.valueAt(i).
                    FormatGroup[] formatGroups = new FormatGroup[size];
                    loader.typeMatches = new boolean[size];
                    loader.enabledFlags = new boolean[size];
                    loader.duration = loader.source.zza();
                    for (int i3 = 0; i3 < size; i3++) {
                        FormatQueue queue = ((TrackHolder) loader.holders.valueAt(i3)).queue;
                        TrackFormat format;
                        synchronized (queue) {
                            if (queue.formatPending) {
                                format = null;
                            } else {
                                format = queue.format;
                            }
                        }
                        formatGroups[i3] = new FormatGroup(new TrackFormat[]{format});
                        String type = format.type;
                        boolean typeMatch = StringDecoder.DebugLog.decodeString("").equals(TypeUtil.categoryOf(type)) || StringDecoder.DebugLog.decodeString("").equals(TypeUtil.categoryOf(type));
                        loader.typeMatches[i3] = typeMatch;
                        // Combined with OR, so a single matching track makes anyTypeMatch true.
                        loader.anyTypeMatch |= typeMatch;
                    }
                    loader.groups = new ElementArray(formatGroups);
                    // Set before the listener and callback run, so a re-entrant run is stopped by
                    // the guard above.
                    loader.prepared = true;
                    TimelineListener timelineListener = loader.timelineListener;
                    Object periodId = FixedTimeline.PERIOD_ID;
                    long duration = loader.duration;
                    loader.source.zzc();
                    timelineListener.onTimeline(new FixedTimeline(duration));
                    loader.callback.onPrepared(loader);
                    return;
                }
                return;
            case 2:
                int defaultState = AdContainerView.DEFAULT_STATE;
                ((AdContainerView) this.target).reportEvent(StringDecoder.DebugLog.decodeString(""), new String[0]);
                return;
            case 3:
                ExecutorOwner owner = (ExecutorOwner) this.target;
                // Passes a new OwnerRunnable with type 1 to the owner's executor instead of doing
                // the work on this thread.
                owner.executor.execute(new OwnerRunnable(owner, 1));
                return;
            case 4:
                // only checks that the target is not null
                ((NoOpTarget) this.target).getClass();
                return;
            default:
                ((BannerAdController) this.target).destroy(5);
                return;
        }
    }
}
