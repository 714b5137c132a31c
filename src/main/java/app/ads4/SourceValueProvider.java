/*
 * Factory that exposes the listenerFactory field of a ListenerSetProvider.
 */
package app.ads4;

public final class SourceValueProvider implements Factory {
    public final ListenerSetProvider source;

    public SourceValueProvider(ListenerSetProvider listenerSetProvider) {
        this.source = listenerSetProvider;
    }

    @Override
    public final Object get() {
        ListenerSetProvider listenerSetProvider = this.source;
        // The field is read on every get call, so a reassigned value is seen by later calls.
        return listenerSetProvider.listenerFactory;
    }
}
