package app.ads4;

public final class FailedFutureFunction implements AsyncStep {
    public static final FailedFutureFunction INSTANCE = new FailedFutureFunction();

    @Override // app.ads4.AsyncStep
    public final ExecutableFuture zza(Object obj) {
        // any failure resolves to a null result
        Throwable throwable = (Throwable) obj;
        return EventDispatcher4.immediateFuture(null);
    }
}
