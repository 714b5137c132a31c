package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

/** The {@link Lifecycle2} switches, each read from its flag (on by default). */
public final class ReportTask implements Lifecycle2 {
    public static final BooleanFlag2 runningFlag;
    public static final BooleanFlag2 mutableFlag;
    public static final BooleanFlag2 closedFlag;
    public static final BooleanFlag2 readyFlag;

    static {
        Uri uri = UriCache.getCachedUri();
        FlagBuilder flagBuilder = new FlagBuilder(uri, false, true);
        runningFlag = flagBuilder.define(DebugLog.decodeString(""), true);
        mutableFlag = flagBuilder.define(DebugLog.decodeString(""), true);
        closedFlag = flagBuilder.define(DebugLog.decodeString(""), true);
        readyFlag = flagBuilder.define(DebugLog.decodeString(""), true);
    }

    @Override
    public final void start() {
    }

    @Override
    public final boolean isRunning() {
        return (Boolean) runningFlag.getValue();
    }

    @Override
    public final boolean isMutable() {
        return (Boolean) mutableFlag.getValue();
    }

    @Override
    public final boolean isClosed() {
        return (Boolean) closedFlag.getValue();
    }

    @Override
    public final boolean isReady() {
        return (Boolean) readyFlag.getValue();
    }
}
