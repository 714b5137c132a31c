package app.ads4;

/**
 * A {@link TrackerListener} that forwards updates to a {@link AdSettingsSync}.
 */
public final class EventDispatcher implements TrackerListener {
    public final AdSettingsSync delegate;

    public EventDispatcher(AdSettingsSync delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(ViewabilityState v2Values) {
        delegate.setEnabled(v2Values.visible);
    }
}
