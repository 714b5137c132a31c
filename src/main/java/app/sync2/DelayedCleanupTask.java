/*
 * Runnable that, when run, hands its fixed deadline to the tracker's updateStartTimes; both the
 * tracker and the deadline are set at construction.
 */
package app.sync2;

public final class DelayedCleanupTask implements Runnable {
	public final TimedEventTracker tracker;
	public final long deadline;

	public DelayedCleanupTask(TimedEventTracker tracker, long deadline) {
		this.tracker = tracker;
		this.deadline = deadline;
	}

	@Override
	public final void run() {
		tracker.updateStartTimes(deadline);
	}
}
