/*
 * Holds six components as a single immutable value. Each field keeps the argument in the same
 * position of the constructor, so callers can pass the set around and read each part through its
 * public final field.
 */
package app.ads4;

public final class ComponentBundle2 {
    public final AdComponentA firstComponent;
    public final ListenerNotifier secondComponent;
    public final BundleCollector thirdComponent;
    public final OverlayEventForwarder fourthComponent;
    public final SyncedPairSet fifthComponent;
    public final AdEventListenerSet sixthComponent;

    public ComponentBundle2(AdComponentA first, ListenerNotifier second, BundleCollector third, OverlayEventForwarder fourth, SyncedPairSet fifth, AdEventListenerSet sixth) {
        this.firstComponent = first;
        this.secondComponent = second;
        this.thirdComponent = third;
        this.fourthComponent = fourth;
        this.fifthComponent = fifth;
        this.sixthComponent = sixth;
    }
}
