// Stand-in for the AnyThink (TopOn) SDK (not served): no ad is ever served; loads end in the no-fill failure.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final String NO_FILL = "NO_FILL";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return code + " " + desc;
    }

    /** The failure every load of this stand-in ends with. */
    public static AdError noFill() {
        return new AdError(NO_FILL, "No fill");
    }

    /** Runs a load's failure on the main thread after the load call returned. */
    public static void post(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
