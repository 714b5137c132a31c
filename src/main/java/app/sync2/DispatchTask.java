/*
 * Runnable that defers a call to ScreenTracker.switchSession, holding the arguments until it runs.
 */
package app.sync2;

public final class DispatchTask implements Runnable
{
    public final UserAttribute first;
    public final boolean flag;
    public final ScreenTracker dispatcher;
    public final UserAttribute second;
    public final long delayMillis;

    public DispatchTask(final ScreenTracker dispatcher, final UserAttribute first, final UserAttribute second, final long delayMillis, final boolean flag) {
        this.dispatcher = dispatcher;
        this.first = first;
        this.second = second;
        this.delayMillis = delayMillis;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The arguments go out as first, second, delayMillis, flag, with null as the fifth,
        // whatever order the constructor took them in.
        this.dispatcher.switchSession(this.first, this.second, this.delayMillis, this.flag, null);
    }
}
