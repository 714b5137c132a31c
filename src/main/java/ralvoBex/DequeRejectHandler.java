/*
 * Handles executor rejection by putting the rejected task back into the shared deque instead of
 * dropping it. Any exception from the deque is printed and swallowed, so the rejecting executor
 * call does not fail.
 */
package ralvoBex;

import app.sync2.DebugLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DequeRejectHandler implements RejectedExecutionHandler {
	public final StatsReporter.TaskDeque queue;

	public DequeRejectHandler(StatsReporter.TaskDeque queue) {
		this.queue = queue;
	}

	@Override
	public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
		try {
			// Rejected tasks are put back at the head of the queue
			queue.offerFirst(runnable);
			if (ProxyConfig.debug) {
				DebugLog.decodeString("");
				DebugLog.decodeString("");
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
}
