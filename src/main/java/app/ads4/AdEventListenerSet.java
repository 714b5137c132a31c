/*
 * Forwards each AdEventListener callback through the base dispatcher, given the listener set at
 * construction, with an action that casts each listener and invokes the same callback.
 */
package app.ads4;

import java.util.Set;

public final class AdEventListenerSet extends EventDispatcher2 implements AdEventListener {
    public AdEventListenerSet(Set set) {
        super(set);
    }

    @Override // app.ads4.AdEventListener
    public final void onEvent() {
        dispatch(listener -> ((AdEventListener) listener).onEvent());
    }

    @Override // app.ads4.AdEventListener
    public final void zzr() {
        dispatch(listener -> ((AdEventListener) listener).zzr());
    }
}
