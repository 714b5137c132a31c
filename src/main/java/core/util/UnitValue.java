package core.util;

import app.sync2.DebugLog;

/**
 * Singleton returned where there is no meaningful result.
 *
 * <p>The single instance is accessible via the INSTANCE constant.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        return DebugLog.decodeString("");
    }
}
