/*
 * Creates daemon threads wrapped in PriorityThread, which lowers its own priority through
 * Android's Process API before running its task. If setting the priority fails, the error is
 * printed and the task still runs.
 */
package ralvoBex;

import app.sync2.DebugLog;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {

	public static final class PriorityThread extends Thread {
		public PriorityThread(Runnable runnable) {
			super(runnable);
		}

		@Override
		public final void run() {
			try {
				// 10 is Android's background thread priority
				android.os.Process.setThreadPriority(10);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			super.run();
		}
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread thread = new PriorityThread(runnable);
		thread.setName(DebugLog.decodeString("") + thread.getId());
		// Daemon status lets the process exit without waiting for these threads.
		thread.setDaemon(true);
		if (ProxyConfig.debug) {
			DebugLog.decodeString("");
			DebugLog.decodeString("");
			thread.getName();
		}
		return thread;
	}
}
