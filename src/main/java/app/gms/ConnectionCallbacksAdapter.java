/*
 * Forwards connection events from GmsClient's listener interface to a
 * TaskWrappers.ConnectionCallbacks, dropping the Bundle given to onConnected and passing the
 * suspension cause through unchanged.
 */
package app.gms;

import android.os.Bundle;

public final class ConnectionCallbacksAdapter
        implements GmsClient.ConnectionListener
{
  public final TaskWrappers.ConnectionCallbacks delegate;

  public ConnectionCallbacksAdapter(TaskWrappers.ConnectionCallbacks connectionCallbacks)
  {
    delegate = connectionCallbacks;
  }

  @Override
  public final void onConnected(Bundle bundle)
  {
    delegate.onConnected();
  }

  @Override
  public final void onConnectionSuspended(int cause)
  {
    delegate.onConnectionSuspended(cause);
  }
}
