/*
 * Tracking task that asks the tracker's service for the current screen name, with the reply going
 * to a BundleFuture. When the task is disabled, it completes that future with null so a waiting
 * thread is released.
 */
package app.core3;

import android.os.RemoteException;

public final class ScreenNameCallback extends TrackingTask {
  public ScreenNameCallback(AppTracker tracker, BundleFuture bundleFuture) {
    super(tracker, true);
    this.service3 = tracker;
    this.future = bundleFuture;
  }

  @Override
  public final void execute() throws RemoteException {
    Api api = service3.service;
    ConsentHelper.Preconditions.checkNotNull(api);
    api.getCurrentScreenName(future);
  }

  /**
   * Completes the future without a result.
   */
  @Override
  public final void onDisabled() {
    future.onResult(null);
  }

  public final AppTracker service3;
  public final BundleFuture future;
}
