/*
 * Callback that passes its eleven dependencies up to CallbackBase and also keeps its own reference
 * to the handler. Its impression hook forwards an AD_IMPRESSION event to that handler.
 */
package app.ads4;

public final class ForwardingCallback extends CallbackBase {
   /**
    * Kept here as well as passed to the base class, so onAdImpression can reach the handler
    * directly.
    */
   public final CallbackHandler handler;

   @Override
   public final void onAdImpression() {
      this.handler.dispatch(EventConstants.AD_IMPRESSION);
   }

   public ForwardingCallback(
           AdComponentA adComponent,
           EventListenerSet eventListeners,
           FlushOnce flushOnce,
           ListenerNotifier listenerNotifier,
           SetBackedCollection setBackedCollection,
           ClockSource clockSource,
           SyncedPairSet syncedPairSet,
           ListenerSet2 listenerSet,
           OverlayEventForwarder overlayForwarder,
           ObserverSet observerSet,
           CallbackHandler handler
   ) {
      super(adComponent, eventListeners, flushOnce, listenerNotifier, setBackedCollection, clockSource, syncedPairSet, listenerSet, overlayForwarder, observerSet, handler);
      this.handler = handler;
   }
}
