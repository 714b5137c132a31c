/*
 * Decrements a per-key count of active timed events and, when a key's count reaches zero, reports
 * that key's duration from its stored start time. Once no keys remain active, it also reports the
 * time since the tracker's lastTimestamp. The key and timestamp are captured when the task is
 * built, so durations use that moment rather than the time the task runs.
 */
package app.sync2;

import app.util.Checks;

public final class ActiveCountDecrementTask implements Runnable {

    public final TimedEventTracker owner;
    public final String key;
    public final long timestamp;

    public ActiveCountDecrementTask(TimedEventTracker owner, String key, long timestamp) {
        this.owner = owner;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        TimedEventTracker tracker = this.owner;
        String key = this.key;
        long timestamp = this.timestamp;
        // The worker check comes first because eventCounts, startTimes and lastTimestamp are
        // changed below with no locking in this method.
        tracker.checkOnWorker();
        Checks.checkNotEmptyString(key);
        Integer count = (Integer) tracker.eventCounts.getOrDefault(key, null);
        if (count != null) {
            UserAttribute session = tracker.appCore.getEventBus().getCurrentSession(false);
            int newCount = count.intValue() - 1;
            // Example: a key started twice has count 2; the first decrement stores 1, and the
            // second reaches 0, removes the key and reports timestamp minus its start time.
            if (newCount == 0) {
                tracker.eventCounts.remove(key);
                Long startTime = (Long) tracker.startTimes.getOrDefault(key, null);
                // A missing start time is only logged, and the empty-map check below still runs.
                if (startTime == null) {
                    tracker.appCore.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                } else {
                    long start = startTime.longValue();
                    tracker.startTimes.remove(key);
                    tracker.reportEvent(key, timestamp - start, session);
                }
                    // The overall report fires only when the last active key is gone; resetting
                    // lastTimestamp to 0 makes the next pass treat it as unset.
                    if (tracker.eventCounts.isEmpty()) {
                        long lastTime = tracker.lastTimestamp;
                        if (lastTime == 0) {
                            tracker.appCore.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                        } else {
                            tracker.reportElapsed(timestamp - lastTime, session);
                            tracker.lastTimestamp = 0;
                        }
                    }
            } else {
                tracker.eventCounts.put(key, newCount);
            }
        } else {
            // A key with no count means a decrement without a matching start; it is logged and
            // both maps stay unchanged.
            tracker.appCore.getAuthClient().errorLog.logValue(key, DebugLog.decodeString(""));
        }
    }
}
