/*
 * Times named events and reports how long they ran. beginEvent and endEvent reject null or empty
 * names at once and otherwise queue a task on storage that updates eventCounts and startTimes.
 * reportAllEvents reports, for each started name, the time since its start, plus the time since
 * lastTimestamp, then restarts every window at the report time.
 */
package app.sync2;

import android.os.Bundle;

import java.util.Iterator;

import app.map.ViewBackedMap;

public final class TimedEventTracker extends ContextComponent {
    public final ViewBackedMap eventCounts;
    public long lastTimestamp;
    public final ViewBackedMap startTimes;

    public TimedEventTracker(AppContext appContext) {
        super(appContext);
        this.eventCounts = new ViewBackedMap();
        this.startTimes = new ViewBackedMap();
    }

    public final void beginEvent(long j, String str) {
        if (str == null || str.length() == 0) {
            this.context.getAuthClient().registry.logInfo(DebugLog.decodeString(""));
        } else {
            this.context.getStorage().enqueue(new BeginEventTask(this, str, j));
        }
    }

    public final void endEvent(long j, String str) {
        if (str == null || str.length() == 0) {
            this.context.getAuthClient().registry.logInfo(DebugLog.decodeString(""));
        } else {
            this.context.getStorage().enqueue(new ActiveCountDecrementTask(this, str, j));
        }
    }

    /**
     * Take a name started at 2000, lastTimestamp 1000 and a report at 5500: the name gets 3500,
     * the total gets 4500, and both windows restart at 5500.
     */
    public final void reportAllEvents(long j) {
        UserAttribute attribute = this.context.getEventBus().currentAttribute(false);
        for (String str : (Iterable<String>) this.startTimes.keySet()) {
            Long l = (Long) this.startTimes.getOrDefault(str, null);
            reportEvent(str, j - l.longValue(), attribute);
        }
        if (!this.startTimes.isEmpty()) {
            reportElapsed(j - this.lastTimestamp, attribute);
        }
        // Runs even when the attribute is null or a duration is under a second, so time that was
        // not reported is discarded rather than carried into the next report.
        updateStartTimes(j);
    }

    public final void reportEvent(String str, long j, UserAttribute userAttribute) {
        if (userAttribute == null) {
            this.context.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
            return;
        }
        // Durations under 1000 ms are logged at debug level and not sent.
        if (j < 1000L) {
            this.context.getAuthClient().logger.logDebug(j, DebugLog.decodeString(""));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(DebugLog.decodeString(""), str);
        bundle.putLong(DebugLog.decodeString(""), j);
        ParcelCodec.putIdentity(userAttribute, bundle, true);
        this.context.getLifecycleTracker().logEventNow(DebugLog.decodeString(""), bundle, DebugLog.decodeString(""));
    }

    public final void reportElapsed(long j, UserAttribute userAttribute) {
        if (userAttribute == null) {
            this.context.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
            return;
        }
        if (j < 1000L) {
            this.context.getAuthClient().logger.logDebug(j, DebugLog.decodeString(""));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(DebugLog.decodeString(""), j);
        ParcelCodec.putIdentity(userAttribute, bundle, true);
        this.context.getLifecycleTracker().logEventNow(DebugLog.decodeString(""), bundle, DebugLog.decodeString(""));
    }

    public final void updateStartTimes(long j) {
        Iterator it = this.startTimes.keySet().iterator();
        while (it.hasNext()) {
            this.startTimes.put((String) it.next(), j);
        }
        // An empty startTimes leaves lastTimestamp unchanged; the next begin that finds
        // eventCounts empty sets it instead.
        if (this.startTimes.isEmpty()) {
            return;
        }
        this.lastTimestamp = j;
    }
}
