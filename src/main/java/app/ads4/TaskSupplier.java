/*
 * Supplies a future, tagged with type id 20, by submitting the shared InitTask to the given runner
 * each time get is called.
 */
package app.ads4;

public final class TaskSupplier implements FutureSupplier
{
    public final FutureRunner future;

    @Override
    public final int getTypeId() {
        return 20;
    }

    @Override
    public final ExecutableFuture get() {
        return this.future.submit(InitTask.INSTANCE);
    }

    public TaskSupplier(final Executor2 future) {
        this.future = future;
    }
}
