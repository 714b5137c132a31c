/*
 * Runnable that copies a source future's outcome into a pending result.
 */
package app.ads4;

public final class ListenerRunnable<V> implements Runnable {
    public final AbstractPendingResult<V> future;

    public final ExecutableFuture<? extends V> source;

    public ListenerRunnable(AbstractPendingResult<V> future, ExecutableFuture<? extends V> source) {
        this.future = future;
        this.source = source;
    }

    @Override
    public void run() {
        // Only the runner currently installed on the future may complete it; a replaced runner
        // exits without effect.
        if (future.runner != this) {
            return;
        }
        Object obj = AbstractPendingResult.getUninterruptibly(source);
        // The compare-and-set succeeds only while the future still holds this runner, so a
        // cancellation or completion that came first wins.
        if (AbstractPendingResult.helper.casValue(future, this, obj)) {
            AbstractPendingResult.complete(future);
        }
    }

}
