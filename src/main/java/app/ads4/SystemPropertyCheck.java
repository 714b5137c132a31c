/*
 * Returns true only when the system property under a decoded key equals a decoded expected value.
 */
package app.ads4;

import app.sync2.DebugLog;
public final class SystemPropertyCheck {
    public static boolean hasExpectedValue() {
        String expectedValue = DebugLog.decodeString("");
        String key = DebugLog.decodeString("");
        return expectedValue.equals(System.getProperty(key));
    }
}
