/*
 * Maps one string value from an event map to an ActionType and passes it to the AdSignalManager,
 * always with true as the second argument: two known keys give PRIMARY and SECONDARY, and any
 * other non-empty value gives OTHER.
 */
package app.ads4;

import android.text.TextUtils;

import java.util.HashMap;

public final class ActionTypeHandler implements MapEventHandler {
    public final AdSignalManager listener;

    public ActionTypeHandler(final AdSignalManager callback) {
        listener = callback;
    }

    @Override
    public final void handleEvent(final HashMap map) {
        // The value is cast to String, so a non-String value throws ClassCastException. A null or
        // empty value returns without calling the listener.
        final String key = (String) map.get(StringDecoder.DebugLog.decodeString(""));

        if (TextUtils.isEmpty(key)) {
            return;
        }

        // c starts at 65535 so that a key matching neither case reaches the default branch. A hash
        // match is re-checked with equals because different strings can share a hash.
        char c = 65535;
        switch (key.hashCode()) {
            case 109399814: {
                if (key.equals(StringDecoder.DebugLog.decodeString(""))) {
                    c = 0;
                }
                break;
            }
            case 97520651: {
                if (key.equals(StringDecoder.DebugLog.decodeString(""))) {
                    c = 1;
                }
                break;
            }
        }

        switch (c) {
            case 0: {
                listener.applyAction(ActionType.PRIMARY, true);
                return;
            }
            case 1: {
                listener.applyAction(ActionType.SECONDARY, true);
                return;
            }
            default: {
                listener.applyAction(ActionType.OTHER, true);
            }
        }
    }
}
