/*
 * Command handler that answers with the overlay's signal JSON. When there is no signal provider,
 * or the provider gives no JSON, it sends an empty JSONObject under a separately decoded event
 * name, so the caller always receives exactly one event.
 */
package app.ads4;

import java.util.Map;

import org.json.JSONObject;

public final class RequestJsonHandler implements CommandHandler {
    @Override
    public final void handle(Object obj, Map map) {
        AdOverlayHolder adOverlayHolder = (AdOverlayHolder) obj;
        SignalProvider signalProvider = adOverlayHolder.getSignalProvider();
        if (signalProvider != null) {
            JSONObject json = signalProvider.toJson();
            if (json != null) {
                adOverlayHolder.sendEvent(StringDecoder.DebugLog.decodeString(""), json);
                return;
            }
        }
        adOverlayHolder.sendEvent(StringDecoder.DebugLog.decodeString(""), new JSONObject());
    }
}
