/*
 * Async step that hands a failure to a callback, then continues with an already completed future
 * holding null.
 */
package app.ads4;

public final class ErrorHandler implements AsyncStep {
    public final ResultCallback3 delegate;

    @Override
    public final ExecutableFuture apply(Object obj) {
        this.delegate.onFailure2((Throwable) obj);
        return SetUtil.immediateFuture(null);
    }

    public ErrorHandler(ResultCallback3 resultCallback3) {
        this.delegate = resultCallback3;
    }
}
