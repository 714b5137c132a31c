/*
 * Derives frame timing from the default display's refresh rate: a frame interval and a deadline at
 * 80% of it, both in nanoseconds. With no display, isSupported is false, both values are -1 and
 * there is no time source.
 */
package app.ads4;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.WindowManager;

@TargetApi(value=16)
public final class VsyncTimer {
    public final long frameIntervalNanos;
    public final boolean isSupported;
    public boolean frameScheduled;
    public long lastFrameDeltaNanos;
    public long frameStartNanos;
    public long previousVsyncNanos;
    public long vsyncOffsetNanos;
    public long lastVsyncNanos;
    public long jitterNanos;
    public final TimeSource timeSource;
    public final long deadlineNanos;

    public VsyncTimer(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(DebugLog.strings.decodeString(""));
        // -1.0 marks a missing display. For example, a 60 Hz rate gives a frame interval of
        // 16666666 ns.
        double d = windowManager.getDefaultDisplay() != null ? (double)windowManager.getDefaultDisplay().getRefreshRate() : -1.0;
        boolean bl = d != -1.0;
        this.isSupported = bl;
        if (bl) {
            this.timeSource = TimeSource.DEFAULT;
            this.frameIntervalNanos = (long)(1.0E9 / d);
            // Multiplying before dividing keeps integer precision: 16666666 * 80 / 100 = 13333332
            // ns.
            this.deadlineNanos = this.frameIntervalNanos * 80L / 100L;
        } else {
            this.timeSource = null;
            this.frameIntervalNanos = -1L;
            this.deadlineNanos = -1L;
        }
    }
}
