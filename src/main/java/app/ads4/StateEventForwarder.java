/*
 * Turns each PlaybackController call into a callback object and hands it to the inherited
 * dispatch, which is built with the given set. Listener changes and the enabled and muted flags
 * carry their argument in a new wrapper, while release reuses a shared instance. Unlike
 * OverlayEventForwarder, these methods are not synchronized.
 */
package app.ads4;

import java.util.Set;

public final class StateEventForwarder extends EventDispatcher2 implements PlaybackController {
    public StateEventForwarder(Set set) {
        super(set);
    }

    @Override
    public final void addListener(ItemListMessage itemListMessage) {
        dispatch(new ActionRunnable(itemListMessage, 4));
    }

    @Override
    public final void removeListener(ItemListMessage itemListMessage) {
        dispatch(new ListenerRemoval(itemListMessage));
    }

    @Override
    public final void setListener(ItemListMessage itemListMessage) {
        dispatch(new ListenerWrapper(itemListMessage));
    }

    @Override
    public final void setEnabled(boolean z) {
        dispatch(new BooleanConsumer(z));
    }

    @Override
    public final void release() {
        dispatch(CompletionCallbacks.INSTANCE);
    }

    @Override
    public final void setMuted(boolean z) {
        dispatch(new BooleanCallback(z));
    }
}
