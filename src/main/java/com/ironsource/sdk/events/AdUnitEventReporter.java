/*
 * Builds title, message and tag text for ad load states and records load, show and click state
 * codes through AdUnitUtils.putValue. EventParams is a plain holder that only fromStatus fills.
 * The three report methods share no state on the reporter, so they can be called in any order
 * after construction.
 */
package com.ironsource.sdk.events;

import static app.sync2.DebugLog.decodeString;

import com.ironsource.mediationsdk.adunit.util.AdUnitUtils;
import com.ironsource.sdk.model.Constants;

public class AdUnitEventReporter {

    public static final class EventParams {
        public String message;
        public String tag;
        public String title;

        /**
         * Only FAILED, LOADED and LOADING set fields. Any other state, including null, returns an
         * instance whose three strings stay null. The == comparisons mean a null status does not
         * throw.
         */
        public static EventParams fromStatus(Constants.LoadState status) {
            EventParams eventParams = new EventParams();
            if (status == Constants.LoadState.FAILED) {
                eventParams.title = decodeString("");
                eventParams.message = decodeString("");
                eventParams.tag = decodeString("");
            } else if (status == Constants.LoadState.LOADED) {
                eventParams.title = decodeString("");
                eventParams.message = decodeString("");
                eventParams.tag = decodeString("");
            } else if (status == Constants.LoadState.LOADING) {
                eventParams.title = decodeString("");
                eventParams.message = decodeString("");
                eventParams.tag = decodeString("");
            }
            return eventParams;
        }
    }

    public AdUnitEventReporter() {
        new AdUnitUtils();
    }

    public void reportLoadState(int i) {
        // The int is boxed with Integer.valueOf before it is handed to putValue together with a
        // key from decodeString.
        AdUnitUtils.putValue(decodeString(""), Integer.valueOf(i));
    }

    public void reportShowState(int i) {
        AdUnitUtils.putValue(decodeString(""), Integer.valueOf(i));
    }

    public void reportClickState(int i) {
        AdUnitUtils.putValue(decodeString(""), Integer.valueOf(i));
    }
}
