/*
 * Runnable posted for a bound connection: clears the uploader's service reference, then runs its
 * finish step.
 */
package app.sync2;

public final class ClearPendingTask implements Runnable {

    public final BoundServiceConnection owner;

    public ClearPendingTask(BoundServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.service = null;
        owner.owner.finish();
    }
}
