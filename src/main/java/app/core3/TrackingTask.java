/*
 * Base for runnable tasks bound to an AppTracker. Construction records wall-clock and elapsed
 * time, and run executes the subclass's work only while the tracker is enabled, logging any
 * exception.
 */
package app.core3;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class TrackingTask implements Runnable {
  public final AppTracker service;
  public final long createdAtMillis;
  public final long createdAtElapsed;
  public final boolean reportErrors;

  public TrackingTask(AppTracker service, boolean reportErrors) {
    this.service = service;
    // Throws NullPointerException at construction when the tracker's origin is null.
    service.origin.getClass();
    this.createdAtMillis = System.currentTimeMillis();
    service.origin.getClass();
    this.createdAtElapsed = SystemClock.elapsedRealtime();
    this.reportErrors = reportErrors;
  }

  /** Runs this task on the {@link AppTracker} object it is associated with. */
  @Override
  public final void run() {
    // A disabled tracker skips execute but still calls onDisabled, the same hook used after a
    // failure.
    if (service.disabled) {
      onDisabled();
      return;
    }

    try {
      execute();
    } catch (Exception ex) {
      service.logError(ex, false, reportErrors);
      onDisabled();
    }
  }

  public abstract void execute() throws RemoteException;

  public void onDisabled() {
    // Do nothing.
  }
}
