/*
 * Clock backed by the real system time sources.
 */
package app.device.security;

import android.os.SystemClock;

/**
 * An implementation of {@link Clock} that returns system time.
 */
public final class SystemTimeSource implements Clock {

	/**
	 * One shared instance for callers that need no custom clock.
	 */
	public static final SystemTimeSource INSTANCE = new SystemTimeSource();

	@Override
	public final long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	@Override
	public final long nanoTime() {
		return System.nanoTime();
	}

	@Override
	public final long elapsedRealtime() {
		// Counts from boot including deep sleep, so unlike currentTimeMillis it does not jump when
		// the wall clock is changed.
		return SystemClock.elapsedRealtime();
	}
}
