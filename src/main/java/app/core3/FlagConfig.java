package app.core3;

import app.sync2.StringDecoder;

/**
 * Feature flag configurations
 */
public final class FlagConfig implements StatefulSource {
    public static final BooleanFlag2 enabledFlag;
    public static final BooleanFlag2 verboseFlag;

    @Override
    public final void reset() {
    }

    static {
        StringDecoder.decodeString("");
        SyncCallbacks builder = new SyncCallbacks(UriCache.getCachedUri(), true, true);
        builder.addFlag(StringDecoder.decodeString(""), true);
        enabledFlag = builder.addFlag(StringDecoder.decodeString(""), true);
        verboseFlag = builder.addFlag(StringDecoder.decodeString(""), true);
    }

    @Override
    public final boolean isEmpty() {
        return (Boolean) enabledFlag.readFlag();
    }

    @Override
    public final boolean isClosed() {
        return (Boolean) verboseFlag.readFlag();
    }
}
