/*
 * Holds one boolean flag, built once in the static initializer from the cached URI with a default
 * of true. isEnabled unboxes its current value, and reset does nothing.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

public final class DefaultToggle implements FlagProvider {
    public static final BooleanFlag2 ENABLED_FLAG;
    @Override
    public final void reset() {
        // Nothing to reset.
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) ENABLED_FLAG.get();
    }

    static {
        DebugLog.decodeString("");
        Uri uri = UriCache.getCachedUri();
        FlagBuilder builder = new FlagBuilder(uri, true, true);
        ENABLED_FLAG = builder.withDefault(DebugLog.decodeString(""), true);
    }
}
