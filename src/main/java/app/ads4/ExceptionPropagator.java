/*
 * Async step that, on failure, marks the shared AdLoadGate as cancelled while holding its lock,
 * then rethrows the given exception unchanged, whether checked or not.
 */
package app.ads4;

public final class ExceptionPropagator implements AsyncStep {

    public final AdLoadGate target;

    public ExceptionPropagator(AdLoadGate target, LoadOptions options) {
        this.target = target;
    }

    @Override
    public final ExecutableFuture propagate(Object exception) {
        try {
            // A non-Exception argument throws ClassCastException here, before the gate is marked.
            Exception ex = (Exception) exception;
            synchronized (this.target) {
                this.target.cancelled = true;
                throw ex;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
