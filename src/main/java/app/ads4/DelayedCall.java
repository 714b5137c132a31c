/*
 * Runnable that later dispatches to an ExecutorHolder with the stored count and an index one below
 * the stored one.
 */
package app.ads4;

public final class DelayedCall implements Runnable {
    public final ExecutorHolder target;
    public final int index;
    public final int count;

    public DelayedCall(final ExecutorHolder target, final int index, final int count) {
        this.target = target;
        this.index = index;
        this.count = count;
    }

    @Override
    public final void run() {
        // The index is shifted down by one, so a stored index of 1 dispatches 0.
        this.target.dispatch(this.index - 1, this.count);
    }
}
