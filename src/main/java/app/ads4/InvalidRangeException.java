/*
 * Checked exception whose message places the second bound before the first, with decoded text
 * between them.
 */
package app.ads4;

import app.sync2.DebugLog;
public final class InvalidRangeException extends Exception {
    public InvalidRangeException(long first, long second) {
        super(DebugLog.decodeString("") + second
                + DebugLog.decodeString("") + first);
    }
}
