// Stand-in for the AnyThink (TopOn) SDK (not served): no ad is ever served; loads end in the no-fill failure.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setDebuggerConfig(Context context, String deviceId, Object debuggerConfig) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
