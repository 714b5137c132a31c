/*
 * Callable that waits for two futures and pairs their results, each cast to String, into a
 * PairResult.
 */
package app.ads4;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class PairFuture implements Callable {
    public final ExecutableFuture first;
    public final ExecutableFuture second;

    public PairFuture(FutureSource futureSource, FutureSource futureSource2) {
        this.first = futureSource;
        this.second = futureSource2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws InterruptedException, ExecutionException {
        // The first future is awaited before the second. An interruption or a failed future leaves
        // as the declared exceptions, and a non-String result throws ClassCastException.
        return new PairResult((String) this.first.get(), (String) this.second.get());
    }
}
