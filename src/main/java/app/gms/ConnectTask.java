/*
 * Listener task that turns a connection outcome into a client state change and a ConnectionResult.
 * Operation 0 asks the subclass to verify the connection; any other value is used as the failure
 * code.
 */
package app.gms;

import app.sync2.DebugLog;
import android.app.PendingIntent;
import android.os.Bundle;

public abstract class ConnectTask extends ListenerHolder<Boolean> {
   public final GmsClient connector;
   public final int operation;
   public final Bundle extras;

   @Override
   public final void cancel() {
   }

   @Override
   public final void notifyListener() {
      // A passing check reports nothing here; a failed check drops the client to state 1 and
      // reports code 8.
      if(this.operation == 0) {
         if(!this.verifyConnection()) {
            this.connector.setState(1, null);
            this.onResult(new AvailabilityTypes.ConnectionResult(8, (PendingIntent)null));
         }

      } else {
         this.connector.setState(1, null);
         PendingIntent pendingIntent;
         if(this.extras != null) {
            pendingIntent = (PendingIntent)this.extras.getParcelable(DebugLog.decodeString(""));
         } else {
            pendingIntent = null;
         }

         this.onResult(new AvailabilityTypes.ConnectionResult(this.operation, pendingIntent));
      }
   }

   public ConnectTask(GmsClient connector, int operation, Bundle extras) {
      // Boolean.TRUE as the held value lets ConnectionHandler, which skips delivery when held is
      // null, call notifyListener.
      super(connector, Boolean.TRUE);
      this.connector = connector;
      this.operation = operation;
      this.extras = extras;
   }

   public abstract boolean verifyConnection();

   public abstract void onResult(AvailabilityTypes.ConnectionResult result);
}
