package app.core3;

import android.net.Uri;

import app.sync2.StringDecoder.DebugLog;

public final class FlagHolder implements Readiness {
    public static final BooleanFlag2 FLAG;

    static {
        DebugLog.decodeString("");
        Uri uri = UriCache.getCachedUri();
        FLAG = new FlagBuilder(uri, false, true).withDefault(DebugLog.decodeString(""), true);
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final boolean isReady() {
        return ((Boolean) FLAG.get()).booleanValue();
    }
}
