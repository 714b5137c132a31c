/*
 * Registers a FutureResult on the client's connection, with two callback adapters; once listener
 * is set, later subscribe calls do nothing.
 */
package app.ads4;

public final class LazyLoader {
    public final ClientHolder client;
    public ExecutableFuture listener;

    public LazyLoader(ClientHolder clientHolder) {
        this.client = clientHolder;
    }

    public final void subscribe() {
        if (this.listener == null) {
            FutureResult futureResult = new FutureResult();
            this.listener = futureResult;
            this.client.getConnection().addCallbacks(new DelegatingHandler(futureResult, 1), new CallbackAdapter3(futureResult, 2));
        }
    }
}
