/*
 * Throttles repeated failures: report returns quietly while a window opened by the first exception
 * is still running, and the first call at or after its end throws the held exception and clears
 * it.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.os.SystemClock;

public final class DelayedErrorHolder {
    public Exception pendingError;
    public long deadline;

    // Keeps the first exception and rethrows it once 100 ms have passed since it was reported.
    public final void report(Exception exc) throws Exception {
        // elapsedRealtime is monotonic, so wall-clock changes do not move the deadline.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (this.pendingError == null) {
            this.pendingError = exc;
            this.deadline = elapsedRealtime + 100;
        }
        if (elapsedRealtime >= this.deadline) {
            // With a first report at 1000 ms and a different exception at 1150 ms, the new one is
            // passed to a Throwable method found by a decoded name on the held one, any failure
            // there ignored, and then the held one is thrown.
            if (!(this.pendingError == exc)) {
                try {
                    Class<Throwable> cls = Throwable.class;
                    cls.getDeclaredMethod(DebugLog.decodeString(""), cls).invoke(this.pendingError, exc);
                } catch (Exception e) {
                }
            }
            Exception exc2 = this.pendingError;
            // Clearing before the throw lets the next report open a fresh 100 ms window.
            this.pendingError = null;
            throw exc2;
        }
    }
}
