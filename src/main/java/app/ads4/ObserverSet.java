/*
 * Fans ad events out to a set of listeners: each callback is passed to the inherited dispatch as a
 * lambda that casts the listener to AdEventListener; only onStop is synchronized.
 */
package app.ads4;

import java.util.Set;

public final class ObserverSet extends EventDispatcher2 implements AdEventListener {
  public ObserverSet(Set adEventListeners) {
    super(adEventListeners);
  }

  @Override
  public final void onEvent(AdSignalKey name) {
    dispatch(listener -> ((AdEventListener) listener).onEvent(name));
  }

  @Override
  public final void onStart() {
    dispatch(listener -> ((AdEventListener) listener).onStart());
  }

  @Override
  public final synchronized void onStop() {
    dispatch(listener -> ((AdEventListener) listener).onStop());
  }
}
