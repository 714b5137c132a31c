/*
 * Event handler that passes each event's parameter map to the owning AdViewFactory's eventRegistry
 * through updateParams. The bridge argument is cast to AdOverlayHolder, so it must be that type or
 * null.
 */
package app.ads4;

import java.util.Map;

public final class ParamsListener implements EventHandler {

    public final AdViewFactory owner;

    public ParamsListener(AdViewFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object bridge, Map map) {
        AdViewFactory outer = owner;
        AdOverlayHolder ad = (AdOverlayHolder) bridge;
        AdSignalsManager eventRegistry = outer.eventRegistry;
        StringTable.StringLookup.decodeString("");
        eventRegistry.updateParams(map);
    }
}
