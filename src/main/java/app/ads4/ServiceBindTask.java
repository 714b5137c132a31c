/*
 * Completes a service connection: turns the received binder into a service interface, stores it on
 * the owner's bridge, registers the bridge's death listener, then runs and empties the bridge's
 * queued requests.
 */
package app.ads4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ServiceBindTask extends BaseTask2 {
   public final ServiceConnectionImpl owner;
   public final IBinder binder;

   @Override
   public final void onBinderConnected() {
      ServiceBridge bridge = this.owner.bridge;
      IBinder binder = this.binder;
      int serviceId = ServiceIds.serviceId;
      ServiceInterface service;
      if (binder == null) {
         service = null;
      } else {
         IInterface localInterface = binder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
         // A binder from the same process yields its local object directly; otherwise calls go
         // through a ServiceProxy5 wrapper around the binder.
         service = localInterface instanceof ServiceInterface ? (ServiceInterface) localInterface : new ServiceProxy5(binder);
      }
      bridge.service = service;

      ServiceBridge connectedBridge = this.owner.bridge;
      connectedBridge.logger.logInfo(StringDecoder.DebugLog.decodeString(""));

      try {
         connectedBridge.service.asBinder().linkToDeath(connectedBridge.serviceListener, 0);
      } catch (RemoteException e) {
         connectedBridge.logger.logException(e, StringDecoder.DebugLog.decodeString(""));
      }

      ServiceBridge pendingBridge = this.owner.bridge;
      pendingBridge.bound = false;
      // Queued requests run only after bridge.service is set, so each one can reach it; clearing
      // the list afterwards keeps them from running twice.
      for (Runnable request : (ArrayList<Runnable>) pendingBridge.requests) {
         request.run();
      }

      this.owner.bridge.requests.clear();
   }

   public ServiceBindTask(ServiceConnectionImpl owner, IBinder binder) {
      this.owner = owner;
      this.binder = binder;
   }
}
