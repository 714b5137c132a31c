/*
 * Readiness gate whose state comes from one boolean flag, defined once at class load against a
 * cached URI; prepare and reset do nothing, so only the flag decides isReady.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;


public final class FlagHolder implements Readiness, Gate {
    public static final BooleanFlag2 FLAG;

    static {
        DebugLog.decodeString("");
        Uri uri = UriCache.getCachedUri();
        // FlagBuilder gets the cached URI and the booleans false and true, and the flag is then
        // defined with true as its value.
        FLAG = new FlagBuilder(uri, false, true).define(DebugLog.decodeString(""), true);
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean isReady() {
        return ((Boolean) FLAG.getValue()).booleanValue();
    }
}
