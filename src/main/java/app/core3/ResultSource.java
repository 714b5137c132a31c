package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

/** The {@link ValueSource} values, each read from its flag. */
public final class ResultSource implements ValueSource {
    public static final ParseDoubleFunction doubleFlag;
    public static final LongConverter firstLongFlag;
    public static final LongConverter secondLongFlag;
    public static final IdentityFunction textFlag;
    public static final BooleanFlag2 booleanFlag;

    static {
        Uri uri = UriCache.getCachedUri();
        FlagBuilder flagBuilder = new FlagBuilder(uri, false, true);
        doubleFlag = new ParseDoubleFunction(flagBuilder, 0.0d);
        firstLongFlag = flagBuilder.define(0L, DebugLog.decodeString(""));
        secondLongFlag = flagBuilder.define(0L, DebugLog.decodeString(""));
        textFlag = flagBuilder.defineString(DebugLog.decodeString(""), "");
        booleanFlag = flagBuilder.define(DebugLog.decodeString(""), false);
    }

    @Override
    public final double readDouble() {
        return (Double) doubleFlag.getValue();
    }

    @Override
    public final long readFirstLong() {
        return (Long) firstLongFlag.getValue();
    }

    @Override
    public final long readSecondLong() {
        return (Long) secondLongFlag.getValue();
    }

    @Override
    public final String readText() {
        return (String) textFlag.getValue();
    }

    @Override
    public final boolean readFlag() {
        return (Boolean) booleanFlag.getValue();
    }
}
