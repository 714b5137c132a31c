/*
 * Runs on the storage queue as the deferred half of TimedEventTracker.beginEvent, counting begins
 * per name and recording when each name's timing started.
 */
package app.sync2;

import app.preconditions.Checks;

public final class BeginEventTask implements Runnable {
    public final String eventName;
    public final long timestamp;
    public final TimedEventTracker tracker;

    public BeginEventTask(TimedEventTracker timedEventTracker, String str, long j) {
        this.tracker = timedEventTracker;
        this.eventName = str;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TimedEventTracker timedEventTracker = this.tracker;
        String str = this.eventName;
        long j = this.timestamp;
        timedEventTracker.checkPreconditions();
        Checks.checkNotEmptyString(str);
        // An empty count map means no timing is open, so this begin also marks the start of the
        // shared elapsed window.
        if (timedEventTracker.eventCounts.isEmpty()) {
            timedEventTracker.lastTimestamp = j;
        }
        Integer num = (Integer) timedEventTracker.eventCounts.getOrDefault(str, null);
        // A repeat begin only raises the count and keeps the first start time; begins of one name
        // at 2000 and 3000 leave count 2 and start 2000.
        if (num != null) {
            timedEventTracker.eventCounts.put(str, Integer.valueOf(num.intValue() + 1));
        } else if (timedEventTracker.eventCounts.maxSize >= 100) {
            timedEventTracker.context.getAuthClient().logManager.logInfo(DebugLog.decodeString(""));
        } else {
            timedEventTracker.eventCounts.put(str, 1);
            timedEventTracker.startTimes.put(str, j);
        }
    }
}
