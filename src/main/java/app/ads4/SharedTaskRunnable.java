/*
 * Shared Runnable that dispatches one fixed event through EventDispatcher4 each time it runs.
 */
package app.ads4;

public final class SharedTaskRunnable implements Runnable {
    public static final SharedTaskRunnable instance = new SharedTaskRunnable();

    @Override
    public final void run() {
        EventDispatcher4.dispatch(StringTable.StringLookup.decode(""));
    }
}
