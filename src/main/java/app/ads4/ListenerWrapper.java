/*
 * Carries one ItemListMessage to two kinds of target. attachTo adds it to a ListenerHolder, and
 * dispatch sets it on a PlaybackController, failing with ClassCastException for any other object.
 */
package app.ads4;

public final class ListenerWrapper implements Callback2, EventCallback {
    public final ItemListMessage listener;

    public ListenerWrapper(ItemListMessage itemListMessage) {
        this.listener = itemListMessage;
    }

    @Override // app.ads4.EventCallback
    public final void attachTo(ListenerHolder listenerHolder) {
        listenerHolder.addListener(this.listener);
    }

    @Override // app.ads4.Callback2
    public final void dispatch(Object obj) {
        ItemListMessage itemListMessage = this.listener;
        ((PlaybackController) obj).setListener(itemListMessage);
    }
}
