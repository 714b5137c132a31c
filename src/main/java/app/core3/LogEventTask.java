/*
 * Task that forwards one analytics event to the tracker's EventService when the run method of
 * TrackingTask calls execute.
 */
package app.core3;

import android.os.Bundle;
import android.os.RemoteException;

public final class LogEventTask extends TrackingTask {
  public final AppTracker tracker;
  public final Long timestampMicros;
  public final String eventName;
  public final String origin;
  public final Bundle params;
  public final boolean fromApp;
  public final boolean fromBackground;

  public LogEventTask(
      AppTracker service,
      String eventName,
      String origin,
      Bundle params,
      boolean fromApp) {
    super(service, /*reportErrors=*/true);
    this.tracker = service;
    // This constructor never sets a timestamp, so execute uses the task's creation time;
    // fromBackground is likewise always true.
    this.timestampMicros = null;
    this.eventName = eventName;
    this.origin = origin;
    this.params = params;
    this.fromApp = fromApp;
    this.fromBackground = true;
  }

  @Override
  public final void execute() throws RemoteException {
    Long timestampMicros = this.timestampMicros;
    long timeMillis = (timestampMicros == null) ? createdAtMillis : timestampMicros.longValue();
    EventService eventService = tracker.service;
    // A null service throws here; run catches the exception, logs it and then calls onDisabled.
    ConsentHelper.Preconditions.checkNotNull(eventService);
    eventService.logEvent(eventName, origin, params, fromApp, fromBackground, timeMillis);
  }
}
