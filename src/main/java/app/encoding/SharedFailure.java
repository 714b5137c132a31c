/*
 * One preallocated failure whose stack trace is emptied at class load.
 */
package app.encoding;

public final class SharedFailure extends BaseFailure {
    public static final SharedFailure INSTANCE = new SharedFailure();

    static {
        INSTANCE.setStackTrace(BaseFailure.EMPTY_STACK_TRACE);
    }
}
