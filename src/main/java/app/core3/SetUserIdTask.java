package app.core3;

import android.os.RemoteException;

/**
 * A subclass of {@link TrackingTask} that sets a user ID for tracking purposes.
 *
 */
public final class SetUserIdTask extends TrackingTask {
  public final String userId;

  public final AppTracker manager;

  public SetUserIdTask(AppTracker manager, String userId) {
    super(manager, true);
    this.manager = manager;
    this.userId = userId;
  }

  @Override
  public final void execute() throws RemoteException {
    Api api = manager.service;
    ConsentHelper.Preconditions.checkNotNull(api);
    api.setUserId(this.userId, this.createdAtMillis);
  }
}
