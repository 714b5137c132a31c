/*
 * Base for checked failures that skip stack capture, with an empty shared trace array for
 * subclasses.
 */
package app.encoding;

import app.sync2.DebugLog;

public abstract class BaseFailure extends Exception {
    /**
     * True whenever the property is set, whatever its value.
     */
    public static final boolean DEBUG_ENABLED = System.getProperty(DebugLog.decodeString(""))
            != null;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    // No stack trace is recorded for these failures.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
