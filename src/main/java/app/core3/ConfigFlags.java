/*
 * Answers isRunning and isDone from two boolean flags, both defaulting to false; start does
 * nothing. Both flags are defined once in the static initializer from the same builder.
 */
package app.core3;

import app.sync2.DebugLog;
public final class ConfigFlags implements Lifecycle {
    public static final BooleanFlag2 flagOne;
    public static final BooleanFlag2 flagTwo;

    @Override
    public boolean isDone() {
        return (Boolean) flagTwo.getValue();
    }

    @Override
    public boolean isRunning() {
        return (Boolean) flagOne.getValue();
    }

    @Override
    public void start() {
    }

    static {
        DebugLog.decodeString("");
        // Because both flags share this builder, they share its cached URI and settings.
        FlagBuilder flagBuilder = new FlagBuilder(UriCache.getCachedUri(), true, true);
        flagOne = flagBuilder.define(DebugLog.decodeString(""), false);
        flagTwo = flagBuilder.define(DebugLog.decodeString(""), false);
    }
}
