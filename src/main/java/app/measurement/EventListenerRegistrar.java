/*
 * Registers a measurement listener with an AppTracker. Under the pendingEvents lock it ignores a
 * listener that is already present, wraps a new one in a ListenerProxy and records the pair. It
 * then registers the proxy with the service directly. If there is no service, or the call throws
 * one of the listed exceptions, it posts a MeasurementListenerRegistrar to register the proxy
 * later.
 */
package app.measurement;

import app.sync2.DebugLog;
import app.sync2.EventListener2;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

import app.core3.AppTracker;
import app.core3.ListenerProxy;
import app.core3.MeasurementListenerRegistrar;

public final class EventListenerRegistrar {
   public final AppTracker manager;

   public EventListenerRegistrar(AppTracker manager) {
      this.manager = manager;
   }

   public final void register(MeasurementListener listener) {
      AppTracker tracker = this.manager;

      ListenerProxy proxy;
      // The duplicate check and the add happen under one lock, so two concurrent calls with the
      // same listener record only one pair.
      synchronized (tracker.pendingEvents) {
         for (int index = 0; index < tracker.pendingEvents.size(); ++index) {
            // The listener is already registered
            if (listener.equals(((Pair)tracker.pendingEvents.get(index)).first)) {
               DebugLog.decodeString("");
               return;
            }
         }

         proxy = new ListenerProxy(listener);
         tracker.pendingEvents.add(new Pair(listener, proxy));
      }

      // The service field is read after the lock is released.
      if (tracker.service != null) {
         try {
            tracker.service.registerOnMeasurementEventListener(proxy);
            return;
         } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
            DebugLog.decodeString("");
         }
      }

      // No service available yet (or the call failed): register later
      tracker.post(new MeasurementListenerRegistrar(tracker, proxy));
   }

   public interface MeasurementListener extends EventListener2 {
   }
}
