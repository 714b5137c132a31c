/*
 * Event handler that reads three string entries from an event map, parses each as an integer and
 * passes them to the measurement helper of the host's overlay. It has no fields, so one shared
 * INSTANCE serves every caller.
 */
package app.ads4;

import java.util.Map;

public final class ParsedEventHandler implements EventHandler {

    public static final ParsedEventHandler INSTANCE = new ParsedEventHandler();

    @Override
    public final void handleEvent(final Object object, final Map map) {
        // The event object must be an AdHost, or the cast throws ClassCastException.
        final AdHost host = (AdHost) object;
        final AdEventSink sink = AdEventSinks.DEFAULT;
        final String key = StringDecoder.DebugLog.decodeString("");
        final String s = (String) map.get(key);
        final String key2 = StringDecoder.DebugLog.decodeString("");
        final String s2 = (String) map.get(key2);
        final String key3 = StringDecoder.DebugLog.decodeString("");
        final String s3 = (String) map.get(key3);
        try {
            // A missing key gives null, and Integer.parseInt throws NumberFormatException for both
            // null and non-numeric text. Either case only logs a warning, and no value reaches the
            // helper.
            int n = Integer.parseInt(s);
            int n2 = Integer.parseInt(s2);
            int n3 = Integer.parseInt(s3);
            final OverlayHolder overlay = host.getOverlay();
            // When the host has no overlay, the parsed values are discarded.
            if (overlay != null) {
                overlay.measurementHelper.setValues(n, n2, n3);
            }
        } catch (NumberFormatException ex) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
        }
    }
}
