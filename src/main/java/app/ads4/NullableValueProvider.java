/*
 * Returns the overlay from the holder's current listenerFactory on each call, or null while that
 * field is null, instead of failing.
 */
package app.ads4;

public final class NullableValueProvider implements Supplier2 {
    public final ListenerSetProvider holder;

    public NullableValueProvider(ListenerSetProvider listenerSetProvider) {
        this.holder = listenerSetProvider;
    }

    @Override // app.ads4.Supplier2
    public final Object get() {
        AdOverlayHolder adOverlayHolder = this.holder.listenerFactory;
        return adOverlayHolder == null ? null : adOverlayHolder.getOverlay();
    }
}
