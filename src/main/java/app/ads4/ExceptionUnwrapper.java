/*
 * Shared step that turns an ExecutionException into a SuccessStep holding its cause.
 */
package app.ads4;

import java.util.concurrent.ExecutionException;

public final class ExceptionUnwrapper implements AsyncStep {
    public static final ExceptionUnwrapper INSTANCE = new ExceptionUnwrapper();

    @Override // app.ads4.AsyncStep
    public final ExecutableFuture apply(Object obj) {
        Throwable cause = ((ExecutionException) obj).getCause();
        // Throws NullPointerException when the exception carries no cause.
        cause.getClass();
        return new SuccessStep(cause);
    }
}
