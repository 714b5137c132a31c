/*
 * Four shared format constants, each built from a decoded string; the string is the value and is
 * what toString returns.
 */
package app.ads4;

import app.sync2.DebugLog;

/**
 * equals is not overridden, so two instances compare by identity: a new AdFormat2 with the same
 * value is not equal to one of the constants.
 */
public final class AdFormat2 {
    public static final AdFormat2 banner = new AdFormat2(DebugLog.decodeString(""));

    public static final AdFormat2 interstitial = new AdFormat2(DebugLog.decodeString(""));

    public static final AdFormat2 rewarded = new AdFormat2(DebugLog.decodeString(""));

    public static final AdFormat2 nativeFormat = new AdFormat2(DebugLog.decodeString(""));

    public final String value;

    public AdFormat2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
