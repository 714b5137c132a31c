/*
 * Looper-bound dispatcher for GmsClient messages keyed by msg.what, with msg.arg1 carrying the
 * connection generation and msg.arg2 a status code. Current messages deliver a listener, report a
 * failure to both failureHandler and the client, or handle a suspension. Releasing a listener
 * means cancel, clear its held value under its own lock, then remove it from the client's listener
 * set under that set's lock.
 */
package app.gms;

import app.sync2.DebugLog;
import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

public final class ConnectionHandler extends Bases.HandlerBase {
   public final GmsClient client;

   @Override
   public final void handleMessage(Message msg) {
      int gen = this.client.generation.get();
      // A message from an earlier connection attempt only releases its listener.
      if(gen != msg.arg1) {
         if(msg.what == 2 || msg.what == 1 || msg.what == 7) {
            ListenerHolder listener = (ListenerHolder)msg.obj;
            listener.cancel();
            synchronized(listener) {
               listener.held = null;
            }
            synchronized(listener.client.listeners) {
               listener.client.listeners.remove(listener);
            }
         }

      } else {
         // While the client is not connecting, messages 1, 7, 4 and 5 are dropped like stale ones,
         // so obj must be a ListenerHolder for those codes.
         if((msg.what == 1 || msg.what == 7 || msg.what == 4 || msg.what == 5) && !this.client.isConnecting()) {
            ListenerHolder listener = (ListenerHolder)msg.obj;
            listener.cancel();
            synchronized(listener) {
               listener.held = null;
            }
            synchronized(listener.client.listeners) {
               listener.client.listeners.remove(listener);
            }
         } else {
            if(msg.what == 4) {
               // The code in arg2 is kept as the client's stored result, so message 5 and the
               // fallback below can report it.
               this.client.connectionResult = new AvailabilityTypes.ConnectionResult(msg.arg2);
               GmsClient client = this.client;
               boolean isValidInterval = false;
               if(!client.resolving && !TextUtils.isEmpty(client.getServiceDescriptor()) && !TextUtils.isEmpty((CharSequence)null)) {
                  try {
                     Class.forName(client.getServiceDescriptor());
                     isValidInterval = true;
                  } catch (ClassNotFoundException e) {
                     isValidInterval = false;
                  }
               }

               // Only a passing check with no resolution in progress moves the client to state 3;
               // otherwise the stored result, or a new code 8 result when none is stored, is
               // reported as a failure.
               if(isValidInterval && !this.client.resolving) {
                  this.client.setState(3, null);
               } else {
                  AvailabilityTypes.ConnectionResult failureResult = this.client.connectionResult != null?this.client.connectionResult:new AvailabilityTypes.ConnectionResult(8);
                  this.client.failureHandler.onFailure(failureResult);
                  this.client.onConnectionFailed(failureResult);
               }
               return;
            }

            if(msg.what == 5) {
               // Reports the result stored by an earlier message 4, falling back to code 8 so
               // listeners never receive null.
               AvailabilityTypes.ConnectionResult failureResult = this.client.connectionResult != null?this.client.connectionResult:new AvailabilityTypes.ConnectionResult(8);
               this.client.failureHandler.onFailure(failureResult);
               this.client.onConnectionFailed(failureResult);
               return;
            }

            if(msg.what == 3) {
               PendingIntent resolution = msg.obj instanceof PendingIntent?(PendingIntent)msg.obj:null;
               AvailabilityTypes.ConnectionResult result = new AvailabilityTypes.ConnectionResult(msg.arg2, resolution);
               this.client.failureHandler.onFailure(result);
               this.client.onConnectionFailed(result);
               return;
            }

            if(msg.what == 6) {
               // Suspension: enter state 5, tell the callbacks with the cause from arg2, record
               // that cause and the current time, then call transition with 5 and 1.
               this.client.setState(5, null);
               if(this.client.connectionCallbacks != null) {
                  this.client.connectionCallbacks.onConnectionSuspended(msg.arg2);
               }

               this.client.errorCode = msg.arg2;
               this.client.lastTimestamp = System.currentTimeMillis();
               GmsClient.transition(this.client, 5, 1, null);
               return;
            }

            // This check must run before the delivery branch below, or a message 2 would notify
            // its listener after the client is no longer connected.
            if(msg.what == 2 && !this.client.isConnected()) {
               ListenerHolder listener = (ListenerHolder)msg.obj;
               listener.cancel();
               synchronized(listener) {
                  listener.held = null;
               }
               synchronized(listener.client.listeners) {
                  listener.client.listeners.remove(listener);
               }
               return;
            }

            if(msg.what == 2 || msg.what == 1 || msg.what == 7) {
               ListenerHolder listener = (ListenerHolder)msg.obj;
               Object held;
               synchronized(listener) {
                  held = listener.held;
                  if(listener.isFinished) {
                     DebugLog.decodeString("");
                     int capacity = listener.toString().length() + 47;
                     new StringBuilder(capacity);
                     DebugLog.decodeString("");
                     DebugLog.decodeString("");
                  }
               }

               // A null held value means the holder was already released, so only the bookkeeping
               // below runs.
               if(held != null) {
                  try {
                     listener.notifyListener();
                  } catch (RuntimeException e) {
                     throw e;
                  }
               }

               // After delivery the holder is marked finished, cleared and removed from the
               // client's set.
               synchronized(listener) {
                  listener.isFinished = true;
               }

               synchronized(listener) {
                  listener.held = null;
               }
               synchronized(listener.client.listeners) {
                  listener.client.listeners.remove(listener);
               }
            } else {
               // Any other code is unexpected and is logged through Log.wtf with a fresh exception
               // to capture the stack.
               StringBuilder builder = new StringBuilder(45)
                     .append(DebugLog.decodeString("")).append(msg.what);
               Exception error = new Exception();
               Log.wtf(DebugLog.decodeString(""), builder.toString(), error);
            }
         }
      }
   }

   public ConnectionHandler(GmsClient client, Looper looper) {
      super(looper);
      this.client = client;
   }
}
