/*
 * A result wrapper whose toString formats a DebugLog pattern with two null arguments.
 */
package app.callback;

import app.sync2.DebugLog;

public final class Holder<T> {

    @Override
    public final String toString() {
        return String.format(DebugLog.decodeString(""), null, null);
    }
}
