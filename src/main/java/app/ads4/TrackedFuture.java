package app.ads4;

/** A future that notifies its owner when it is cancelled. */
public final class TrackedFuture extends FutureResult {

    public final OwnerHolder owner;

    public TrackedFuture(OwnerHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        OwnerHolder.notifyCancelled(owner);
        return super.cancel(mayInterruptIfRunning);
    }
}
