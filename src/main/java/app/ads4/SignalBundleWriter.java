/*
 * Writes a fixed set of signals into the caller's Bundle. The top level gets the session token, a
 * constant true, a configured string flag, and the screen width, height and orientation. A nested
 * bundle gets four booleans: a config value plus the opted-out, test-mode and cookie settings.
 * Inside that nested bundle, a further bundle gets three constant strings. Each nested bundle
 * comes from BundleUtils2.getOrCreateBundle and is put back into its parent once filled.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

public final class SignalBundleWriter implements Contributor {
    public final boolean optedOut;
    public final boolean testMode;
    public final String sessionToken;
    public final boolean cookieEnabled;
    public final int screenWidth;
    public final int screenHeight;
    public final int orientation;

    public SignalBundleWriter(boolean optedOut, boolean testMode, String sessionToken, boolean cookieEnabled, int screenWidth, int screenHeight, int orientation) {
        this.optedOut = optedOut;
        this.testMode = testMode;
        this.sessionToken = sessionToken;
        this.cookieEnabled = cookieEnabled;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.orientation = orientation;
    }

    @Override
    public final void writeToBundle(Object object) {
        Bundle bundle = (Bundle)object;
        bundle.putString(DebugLog.strings.decodeString(""), this.sessionToken);
        // Always stored as true, whatever the fields hold.
        bundle.putBoolean(DebugLog.strings.decodeString(""), true);
        ConfigFlag flag = ConfigFlags.signalStringFlag;
        // The flag's value is looked up each time the bundle is written, not when the writer is
        // built.
        bundle.putString(DebugLog.strings.decodeString(""), (String)zzba.zzc().get(flag));
        bundle.putInt(DebugLog.strings.decodeString(""), this.screenWidth);
        bundle.putInt(DebugLog.strings.decodeString(""), this.screenHeight);
        bundle.putInt(DebugLog.strings.decodeString(""), this.orientation);
        // object is reused to hold the nested bundle, so the following boolean writes go into it
        // and not into the top level.
        object = BundleUtils2.getOrCreateBundle(bundle, DebugLog.strings.decodeString(""));
        ((Bundle)object).putBoolean(DebugLog.strings.decodeString(""), (Boolean)ConfigValues.flagOff.get());
        ((Bundle)object).putBoolean(DebugLog.strings.decodeString(""), this.optedOut);
        ((Bundle)object).putBoolean(DebugLog.strings.decodeString(""), this.testMode);
        ((Bundle)object).putBoolean(DebugLog.strings.decodeString(""), this.cookieEnabled);
        // Attaches the nested bundle to the top-level bundle, whether it was found there or newly
        // created.
        bundle.putBundle(DebugLog.strings.decodeString(""), (Bundle)object);
        // bundle now refers to a bundle nested inside object; the top-level bundle is not written
        // after this point.
        bundle = BundleUtils2.getOrCreateBundle((Bundle)object, DebugLog.strings.decodeString(""));
        bundle.putString(DebugLog.strings.decodeString(""), DebugLog.strings.decodeString(""));
        bundle.putString(DebugLog.strings.decodeString(""), DebugLog.strings.decodeString(""));
        // The inner bundle is then attached to object under its own key.
        bundle.putString(DebugLog.strings.decodeString(""), DebugLog.strings.decodeString(""));
        ((Bundle)object).putBundle(DebugLog.strings.decodeString(""), bundle);
    }
}
