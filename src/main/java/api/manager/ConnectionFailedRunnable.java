/*
 * Runnable that defers a suspension, for example through a handler post: run passes the stored
 * cause to the manager's handleSuspended.
 */
package api.manager;

public final class ConnectionFailedRunnable implements Runnable {
    public final ClientConnectionManager manager;
    public final int cause;

    public ConnectionFailedRunnable(ClientConnectionManager taskAdapter, int i) {
        this.manager = taskAdapter;
        this.cause = i;
    }

    @Override
    public final void run() {
        this.manager.handleSuspended(this.cause);
    }
}
