/*
 * Registers three boolean flags, each defaulting to true, in a static block through one
 * SyncCallbacks builder. The second and third flags back isEmpty and isClosed, and reset does
 * nothing.
 */
package app.core3;

import app.sync2.DebugLog;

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
        DebugLog.decodeString("");
        SyncCallbacks builder = new SyncCallbacks(UriCache.getCachedUri(), true, true);
        // This first flag is registered with the builder, but its handle is not kept.
        builder.addFlag(DebugLog.decodeString(""), true);
        enabledFlag = builder.addFlag(DebugLog.decodeString(""), true);
        verboseFlag = builder.addFlag(DebugLog.decodeString(""), true);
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
