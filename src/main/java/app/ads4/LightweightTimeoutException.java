/*
 * TimeoutException that records an empty stack trace, so building and throwing it collects no
 * frames.
 */
package app.ads4;

import java.util.concurrent.TimeoutException;

public final class LightweightTimeoutException extends TimeoutException {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public LightweightTimeoutException(String str) {
        super(str);
    }
}
