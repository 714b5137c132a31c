package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

/** The {@link Pollable} switch, read from its flag (off by default). */
public final class VersionSource implements Pollable {
    public static final BooleanFlag2 FLAG;

    static {
        Uri uri = UriCache.getCachedUri();
        FLAG = new FlagBuilder(uri, false, true).define(DebugLog.decodeString(""), false);
    }

    @Override
    public final void poll() {
    }

    @Override
    public final boolean isEmpty() {
        return (Boolean) FLAG.getValue();
    }
}
