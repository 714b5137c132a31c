/*
 * Reports its enabled state from a boolean flag that defaults to true; reset does nothing. The
 * static initializer defines two flags on one builder and keeps only the second.
 */
package app.core3;

import app.sync2.DebugLog;
public final class ServiceInitializer implements Toggleable {
    public static final BooleanFlag2 flag;

    @Override
    public boolean isEnabled() {
        return (Boolean) flag.getValue();
    }

    @Override
    public void reset() {
    }

    static {
        DebugLog.decodeString("");
        FlagBuilder flagBuilder = new FlagBuilder(UriCache.getCachedUri(), false, true);
        flagBuilder.define(DebugLog.decodeString(""), true);
        flag = flagBuilder.define(DebugLog.decodeString(""), true);
    }
}
