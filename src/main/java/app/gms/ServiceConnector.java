/*
 * Binds one service key and fans its connect and disconnect events out to every ServiceConnection
 * in callbacks. bind picks an intent, asks the manager's binder to bind, and posts message 1 for
 * the key. Either connection callback removes that message and updates state under the manager's
 * lock. State reads 2 when unbound or disconnected, 3 while a bind is in progress and 1 once
 * connected.
 */
package app.gms;

import app.sync2.DebugLog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnector implements ServiceConnection {
   public final ServiceKey key;
   /**
    * Only its values are read here, as ServiceConnection listeners.
    */
   public final HashMap callbacks;
   public int state;
   public boolean bound;
   public IBinder service;
   public ComponentName componentName;
   public final ConnectionContext manager;

   public final void bind(String clientName, Executor executor) {
      this.state = 3;
      ServiceBinders.ServiceBinder binder = this.manager.serviceBinder;
      Context context = this.manager.context;
      Intent intent = null;
      if(this.key.action != null) {
         if(this.key.isContentProvider) {
            Bundle request = new Bundle();
            request.putString(DebugLog.decodeString(""), this.key.action);

            Bundle response;
            try {
               // A content provider call resolves the action to an intent; an
               // IllegalArgumentException is treated as no answer.
               response = context.getContentResolver().call(ServiceKey.PROVIDER_URI, DebugLog.decodeString(""), null, request);
            } catch (IllegalArgumentException e) {
               DebugLog.decodeString("");
               DebugLog.decodeString("").concat(e.toString());
               response = null;
            }

            if(response != null) {
               intent = (Intent)response.getParcelable(DebugLog.decodeString(""));
            }

            if(intent == null) {
               String action = String.valueOf(this.key.action);
               String message = DebugLog.decodeString("");
               if(action.length() != 0) {
                  message.concat(action);
               }

               DebugLog.decodeString("");
            }
         }

         if(intent == null) {
            // Falls back to an action-plus-package intent when no provider is used or it returned
            // nothing.
            intent = new Intent(this.key.action).setPackage(this.key.packageName);
         }
      } else {
         intent = new Intent().setComponent(this.key.componentName);
      }

      // On success, message 1 for this key is posted after manager.retryDelay; on failure, state
      // returns to 2 and the connection is unbound, ignoring IllegalArgumentException.
      this.bound = binder.bindService(context, clientName, intent, this, this.key.bindFlags, executor);
      if(this.bound) {
         Message timeout = this.manager.handler.obtainMessage(1, this.key);
         this.manager.handler.sendMessageDelayed(timeout, this.manager.retryDelay);
      } else {
         this.state = 2;

         try {
            this.manager.serviceBinder.unbindService(this.manager.context, this);
         } catch (IllegalArgumentException e) {
         }
      }
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      synchronized(this.manager.lock) {
         // Removing message 1 for this key first keeps the delayed message from firing after the
         // service has connected.
         this.manager.handler.removeMessages(1, this.key);
         this.service = binder;
         this.componentName = name;

         for(ServiceConnection connection : (Collection<ServiceConnection>)this.callbacks.values()) {
            connection.onServiceConnected(name, binder);
         }

         // State is set only after every listener has been told, all inside the lock.
         this.state = 1;
      }
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      synchronized(this.manager.lock) {
         this.manager.handler.removeMessages(1, this.key);
         this.service = null;
         this.componentName = name;

         for(ServiceConnection connection : (Collection<ServiceConnection>)this.callbacks.values()) {
            connection.onServiceDisconnected(name);
         }

         this.state = 2;
      }
   }

   public ServiceConnector(ConnectionContext manager, ServiceKey key) {
      this.manager = manager;
      this.key = key;
      this.callbacks = new HashMap();
      this.state = 2;
   }
}
