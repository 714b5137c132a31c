package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

/** The {@link ServiceApi2} switch, read from its flag (off by default). */
public final class DefaultServiceApi implements ServiceApi2 {
    public static final BooleanFlag2 FLAG;

    static {
        Uri uri = UriCache.getCachedUri();
        FLAG = new FlagBuilder(uri, false, true).define(DebugLog.decodeString(""), false);
    }

    @Override
    public final boolean build() {
        return (Boolean) FLAG.getValue();
    }
}
