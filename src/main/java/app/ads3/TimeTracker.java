/*
 * Lazily created shared tracker holding the day and hour lengths in milliseconds, the times the
 * current day and hour periods began, a tag, and an optional Timer. Its nested factory builds the
 * instance when the lazy holder first asks for it.
 */
package app.ads3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import app.sync2.DebugLog;
import app.ui.DispatcherHub;

import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.Timer;

public final class TimeTracker {
    public static final Lazy<TimeTracker> instance = DispatcherHub.createStateFlow(LazyThreadSafetyMode.SYNCHRONIZED, TimeTrackerFactory.instance);
    /**
     * 86,400,000 ms equals 24 × 3,600,000, so one day is exactly 24 of the hour units below.
     */
    public final long dayMillis = 86400000;
    public final long hourMillis = 3600000;
    /**
     * Both start times are taken at construction, so the first periods count from when the
     * instance is built.
     */
    public long lastDayTime = System.currentTimeMillis();
    public long lastHourTime = System.currentTimeMillis();
    public final String tag = DebugLog.decodeString("");
    public Timer timer;

    public static final class TimeTrackerFactory extends Lambda implements Function0 {
        public static final TimeTrackerFactory instance = new TimeTrackerFactory();

        public TimeTrackerFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new TimeTracker();
        }
    }
}
