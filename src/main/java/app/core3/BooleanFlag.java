/*
 * Defines a set of boolean flags against the cached URI when the class loads, each with a default
 * of true, and serves one of them through FlagSource. Flag values are read lazily through getValue
 * on each isEnabled call.
 */
package app.core3;

import app.sync2.DebugLog;
public final class BooleanFlag implements FlagSource {
	public static final BooleanFlag2 enabledFlag;

    @Override
    public final boolean isEnabled() { return (Boolean) enabledFlag.getValue(); }

    static {
        DebugLog.decodeString("");
        FlagBuilder phenotypeFlagFactory =
                new FlagBuilder(
                        UriCache.getCachedUri(),
                        true, true);

        phenotypeFlagFactory.define(
            DebugLog.decodeString(""),
            true);

        phenotypeFlagFactory.define(
            DebugLog.decodeString(""),
            true);

        phenotypeFlagFactory.define(
            DebugLog.decodeString(""),
            true);

        // Of the seven definitions only this fourth one is kept in a field. The other results are
        // not stored.
        enabledFlag =
            phenotypeFlagFactory.define(
                DebugLog.decodeString(""),
                true);

        phenotypeFlagFactory.define(
            DebugLog.decodeString(""),
            true);

        phenotypeFlagFactory.define(
            DebugLog.decodeString(""),
            true);

        phenotypeFlagFactory.define(
            DebugLog.decodeString(""),
            true);
    }
}
