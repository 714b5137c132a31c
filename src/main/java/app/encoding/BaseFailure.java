package app.encoding;

import app.sync2.StringDecoder;

public abstract class BaseFailure extends Exception {
    public static final boolean DEBUG_ENABLED = System.getProperty(StringDecoder.decode(""))
            != null;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    // No stack trace is recorded for these failures.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
