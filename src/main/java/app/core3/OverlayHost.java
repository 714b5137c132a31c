package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

/** The {@link VersionHolder} of the flags namespace. */
public final class OverlayHost implements VersionHolder {
    public static final LongConverter VERSION;

    static {
        Uri uri = UriCache.getCachedUri();
        VERSION = new FlagBuilder(uri, false, true).define(203600L, DebugLog.decodeString(""));
    }

    @Override
    public final long getVersion() {
        return (Long) VERSION.getValue();
    }
}
