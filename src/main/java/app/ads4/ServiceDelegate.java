/*
 * Forwards ad callbacks to the listener in a ListenerHolder. Each call casts that listener to
 * MediationListener at call time, so a listener of another type throws ClassCastException on first
 * use. A failure message is reported with code 0.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class ServiceDelegate extends AdListenerStub {
   public final ListenerHolder callback;

   public ServiceDelegate(ListenerHolder callback) {
      this.callback = callback;
   }

   @Override
   public final void onAdFailed(String message) throws RemoteException {
      MediationListener listener = (MediationListener)this.callback.listener;
      listener.onFailure(0, message);
   }

   @Override
   public final void onAdLoaded(zze info) throws RemoteException {
      MediationListener listener = (MediationListener)this.callback.listener;
      listener.onError(info);
   }

   @Override
   public final void onAdOpened() throws RemoteException {
      MediationListener listener = (MediationListener)this.callback.listener;
      listener.notifyOpened();
   }
}
