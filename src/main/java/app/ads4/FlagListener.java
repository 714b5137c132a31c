/*
 * Reads one string entry from the config map and, if it is non-empty, parses it as a boolean. True
 * asks the throttle state to move from 1 to 2; anything else asks it to move from 2 to 1.
 */
package app.ads4;

import android.text.TextUtils;

import java.util.HashMap;

public final class FlagListener implements MapCallback {
    public final ThrottleState handler;

    public FlagListener(ThrottleState handler) {
        this.handler = handler;
    }

    @Override
    public final void onFlag(HashMap config) {
        String enabledValue = (String) config.get(StringDecoder.DebugLog.decodeString(""));
        if (TextUtils.isEmpty(enabledValue)) {
            return;
        }
        try {
            ThrottleState state = this.handler;
            boolean shouldDisableRecording = Boolean.parseBoolean(enabledValue);
            if (shouldDisableRecording) {
                state.transition(1, 2);
            } else {
                state.transition(2, 1);
            }
        } catch (Exception e) {
            // The original exception is dropped; only the fixed message is kept.
            throw new IllegalStateException(StringDecoder.DebugLog.decodeString(""));
        }
    }
}
