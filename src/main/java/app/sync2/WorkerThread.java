/*
 * Worker thread that drains FutureResultTask items from a shared queue for a ThreadExecutor. It
 * first takes a permit from the executor and retries if interrupted. While work keeps arriving it
 * runs each task, lowering its own priority for tasks that are not high priority. After an idle
 * wait it checks the queue again under the executor's lock and shuts down if the queue is still
 * empty.
 */
package app.sync2;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

import app.common.Checks;

public final class WorkerThread extends Thread {
	public final BlockingQueue queue;
	public final Object lock;
	/**
	 * Guards shutdown so the permit is released and the executor's worker slot cleared at most
	 * once, even though run's finally calls shutdown again.
	 */
	public boolean quit = false;

	public final ThreadExecutor owner;

	public WorkerThread(ThreadExecutor executor, String prefix, BlockingQueue queue) {
		super();
		owner = executor;
		Checks.checkNotNull(queue);
		lock = new Object();
		this.queue = queue;
		setName(prefix);
	}

	public final void handleInterrupt(InterruptedException ex) {
		owner.context.getAuthClient().errorLogger.logDebug(ex, getName().concat(DebugLog.decodeString("")));
	}

	public final void shutdown() {
		synchronized (owner.lock) {
			if (!quit) {
				// Releasing the permit lets another worker start, and notifyAll wakes threads
				// waiting on the executor's lock.
				owner.permits.release();
				owner.lock.notifyAll();
				// Only the slot that points to this thread is cleared; if neither slot does, an
				// info line is logged.
				if (owner.priorityWorker == this) {
					owner.priorityWorker = null;
				} else {
					if (owner.fifoWorker == this) {
						owner.fifoWorker = null;
					} else {
						owner.context.getAuthClient().registry.logInfo(DebugLog.decodeString(""));
					}
				}
				quit = true;
			}
		}
	}

	@Override
	public final void run() {
		boolean acquired = false;
		// An interrupt is logged and the acquire is retried, so the loop continues only once a
		// permit is held.
		while (!acquired) {
			try {
				owner.permits.acquire();
				acquired = true;

			} catch (InterruptedException e) {
				handleInterrupt(e);
			}
		}

		try {
			int originalPriority = Process.getThreadPriority(Process.myTid());

			while (true) {
				FutureResultTask nextTask = (FutureResultTask) queue.poll();
				if (nextTask != null) {
					// High-priority tasks run at the priority the thread had when the loop began;
					// other tasks run with nice value 10, which on Android means lower priority.
					// The priority is set again before every task.
					int priority = originalPriority;
					if (!nextTask.highPriority) {
						priority = 10;
					}

					Process.setThreadPriority(priority);
					nextTask.run();

					continue;
				}

				// idle: wait up to 30 seconds for new work before exiting
				synchronized (lock) {
					// The queue is checked inside the lock so work that arrives before the wait is
					// run without waiting.
					if (queue.peek() == null) {
						try {
							lock.wait(30000L);

						} catch (InterruptedException e) {
							handleInterrupt(e);
						}
					}
				}

				// Checking again under the executor's lock means a task added before shutdown is
				// not left behind; if one is there, the loop goes round again.
				synchronized (owner.lock) {
					if (queue.peek() == null) {
						shutdown();
						return;
					}
				}
			}
		} finally {
			shutdown();
		}
	}
}
