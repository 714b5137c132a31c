/*
 * Event handler that ignores the event map and asks the owning AdViewFactory's visibility handler
 * to re-check visibility. The event object must be an AdOverlayHolder, or the cast throws.
 */
package app.ads4;

import java.util.Map;

public final class EventHandlerAdapter implements EventHandler {
    public final AdViewFactory owner;

    public EventHandlerAdapter(AdViewFactory adViewFactory) {
        this.owner = adViewFactory;
    }

    @Override
    public final void onEvent(Object object, Map map) {
        object = (AdOverlayHolder)object;
        this.owner.visibilityHandler.handleVisibility();
    }
}
