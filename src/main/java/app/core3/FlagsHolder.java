/*
 * While the class loads, defines three boolean flags against a cached URI, each defaulting to
 * true, and keeps only the first one in FLAG. isRunning reports that flag's current value, and
 * start does nothing.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

public final class FlagsHolder implements FeatureSwitch {
    public static final BooleanFlag2 FLAG;

    static {
        DebugLog.decodeString("");
        Uri uri = UriCache.getCachedUri();
        FlagBuilder flagBuilder = new FlagBuilder(uri, false, true);
        BooleanFlag2 flag1 = flagBuilder.define(DebugLog.decodeString(""), true);
        FLAG = flag1;
        flagBuilder.define(DebugLog.decodeString(""), true);
        flagBuilder.define(DebugLog.decodeString(""), true);
    }

    @Override
    public final void start() {
    }

    @Override
    public final boolean isRunning() {
        return ((Boolean) FLAG.getValue()).booleanValue();
    }
}
