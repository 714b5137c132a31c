/*
 * Handles an event map by storing a click time and signal on a ClickTracker, then passing a
 * message from the map to a MessageListener.
 */
package app.ads4;

import android.os.RemoteException;

import java.util.Map;

public final class ResponseHandler2 implements EventHandler {
    public final ClickTracker eventSink;
    public final MessageListener listener;

    public ResponseHandler2(ClickTracker eventEmitter, MessageListener listener) {
        this.eventSink = eventEmitter;
        this.listener = listener;
    }

    @Override
    public final void onEvent(Object adsUtilObj, Map map) {
        ClickTracker eventSink = this.eventSink;
        MessageListener listener = this.listener;

        try {
            // A missing or non-numeric value makes parseLong throw; it is logged and the earlier
            // timestamp stays.
            eventSink.clickTimestamp = Long.parseLong((String) map.get(StringDecoder.DebugLog.decodeString("")));
        } catch (NumberFormatException e) {
            AdLog.logError(StringDecoder.DebugLog.decodeString(""));
        }
        eventSink.clickSignal = (String) map.get(StringDecoder.DebugLog.decodeString(""));

        String msg = (String) map.get(StringDecoder.DebugLog.decodeString(""));
        // Both tracker fields are updated before this check, so a null listener still records
        // them.
        if (listener == null) {
            AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
            return;
        }

        try {
            listener.onMessage(msg);
        } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
        }
    }
}
