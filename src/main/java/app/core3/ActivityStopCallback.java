/*
 * Task that reports one Activity's stop to the relay's client service, passing the Activity inside
 * a binder wrapper along with the task's callback.
 */
package app.core3;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityStopCallback extends TrackingTask
{
  public final Activity activity;
  public final ActivityLifecycleRelay owner;
  
  @Override
  public final void execute()
    throws RemoteException
  {
    ActivityEventService iMapViewDelegate = this.owner.client.service;
    // The service reference is checked before use, so a missing one fails here rather than at the
    // remote call.
    ConsentHelper.NullChecks.checkNotNull(iMapViewDelegate);
    iMapViewDelegate.onActivityStopped(new Wrapping.BinderWrapper<>(this.activity), callback);
  }
  
  public ActivityStopCallback(ActivityLifecycleRelay context, Activity activity)
  {
    super(context.client, true);
    this.owner = context;
    this.activity = activity;
  }
}
