/*
 * Dispatcher over a listener set whose zzb runs the shared EventDispatcher4.notifyAction against
 * it.
 */
package app.ads4;

import java.util.Set;

public final class ListenerNotifier extends EventDispatcher2 {
    public ListenerNotifier(Set set) {
        super(set);
    }

    public final void zzb() {
        dispatch(EventDispatcher4.notifyAction);
    }
}
