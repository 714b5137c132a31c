/*
 * Wraps a LockSource so that any Throwable from its isLocked(), including errors, is rethrown as
 * one checked WrappedException that carries the original as its argument.
 */
package app.ads4;

public final class SafeLockChecker {
    public final LockSource delegate;

    public SafeLockChecker(LockSource lockSource) {
        this.delegate = lockSource;
    }

    public final boolean isLocked() throws WrappedException {
        try {
            return this.delegate.isLocked();
        }
        catch (Throwable throwable) {
            throw new WrappedException(throwable);
        }
    }
}
