/*
 * Checked exception whose message joins three debug-log strings with a code, an expected value and
 * an actual value.
 */
package app.ads4;

import app.sync2.DebugLog;
public final class ErrorCodeException2 extends Exception {

    public ErrorCodeException2(int code, int expected, int actual) {
        super(
                DebugLog.decodeString("") + code
                        + DebugLog.decodeString("") + expected
                        + DebugLog.decodeString("") + actual
        );
    }

}
