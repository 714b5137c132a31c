/*
 * Builds Google Mobile Ads AdError objects that carry one of two domain strings, both decoded once
 * in the static initializer; the two factories pass code and message through unchanged and differ
 * only in the domain.
 */
package app.ads2;

import app.sync2.DebugLog;

import com.google.android.gms.ads.AdError;

public final class AdErrors {
    public static final String gmsDomain;
    public static final String pangleDomain;

    static {
        String decoded = DebugLog.decodeString("");
        gmsDomain = decoded;
        String decodeString = DebugLog.decodeString("");
        pangleDomain = decodeString;
    }

    public static AdError createPangleError(int i, String str) {
        return new AdError(i, str, pangleDomain);
    }

    public static AdError createGmsError(int i, String str) {
        return new AdError(i, str, gmsDomain);
    }
}
