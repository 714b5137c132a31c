/*
 * Holds two string fields, both fixed when an instance is built.
 */
package app.ads3;

import app.sync2.DebugLog;

public final class Pair {
    public final String dataAdType = DebugLog.decodeString("");
    public final String placementType = DebugLog.decodeString("");
}
