/*
 * Connect task for a freshly bound service. It accepts the binder only when the binder's interface
 * descriptor equals the client's expected one, then wraps it with createService and calls
 * transition with target state 4 before calling onConnected. Any failure goes back through
 * ConnectTask, which reports a result to connectionFailedListener and to the client.
 */
package app.gms;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class DescriptorCheckTask extends ConnectTask {
   public final IBinder serviceBinder;
   public final GmsClient connector2;

   public DescriptorCheckTask(GmsClient connector, int operation, IBinder serviceBinder, Bundle extras) {
      super(connector, operation, extras);
      this.connector2 = connector;
      this.serviceBinder = serviceBinder;
   }

   @Override
   public final boolean verifyConnection() {
      String version;
      try {
         IBinder remoteService = this.serviceBinder;
         Preconditions.checkNotNull(remoteService);
         // A RemoteException here fails the check, which ConnectTask turns into state 1 and a code
         // 8 result.
         version = remoteService.getInterfaceDescriptor();
      } catch (RemoteException e) {
         DebugLog.decodeString("");
         DebugLog.decodeString("");
         return false;
      }

      if(!this.connector2.getServiceDescriptor().equals(version)) {
         int expectedLength = String.valueOf(this.connector2.getServiceDescriptor()).length();
         int actualLength = String.valueOf(version).length();
         new StringBuilder(expectedLength + 34 + actualLength);
         Logging.LogUtil.warn("", "", "");
         return false;
      } else {
         IInterface iInterface = this.connector2.createService(this.serviceBinder);
         // transition is tried with 2 and 4, then with 3 and 4 only if the first returns false; a
         // null service skips both.
         if(iInterface != null && (GmsClient.transition(this.connector2, 2, 4, iInterface) || GmsClient.transition(this.connector2, 3, 4, iInterface))) {
            // Clearing the stored result means a later message 5 reports code 8 instead of an old
            // code.
            this.connector2.connectionResult = null;
            Bundle connectionHint = this.connector2.getConnectionHint();
            if(this.connector2.connectionCallbacks != null) {
               this.connector2.connectionCallbacks.onConnected(connectionHint);
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void onResult(AvailabilityTypes.ConnectionResult connectionResult) {
      if(this.connector2.connectionFailedListener != null) {
         this.connector2.connectionFailedListener.onConnectionFailed(connectionResult);
      }

      this.connector2.onConnectionFailed(connectionResult);
   }
}
