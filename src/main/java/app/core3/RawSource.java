package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

/** The {@link Factory} switch, read from its flag (off by default). */
public final class RawSource implements Factory {
    public static final BooleanFlag2 FLAG;

    static {
        Uri uri = UriCache.getCachedUri();
        FLAG = new FlagBuilder(uri, false, true).define(DebugLog.decodeString(""), false);
    }

    @Override
    public final boolean create() {
        return (Boolean) FLAG.getValue();
    }
}
