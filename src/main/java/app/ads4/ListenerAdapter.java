/*
 * Forwards start events to a ListenerDelegate as a new EventPayload built from null and 0, and
 * ignores stop events.
 */
package app.ads4;

public final class ListenerAdapter implements StartStopListener {
    public final ListenerDelegate delegate;

    public ListenerAdapter(ListenerDelegate listenerDelegate) {
        this.delegate = listenerDelegate;
    }

    @Override
    public final void onStart() {
        this.delegate.onStart(new EventPayload(null, 0));
    }

    @Override
    public final void onStop() {
    }
}
