/*
 * Runnable that ends a session on a ScreenTracker: it stops the session timer for one
 * UserAttribute at a stored timestamp, drops the tracker's active session, and then flushes,
 * clears and posts a follow-up action on the tracker's uploader.
 */
package app.sync2;

import app.ads4.ActionRunnable2;

public final class ClearTask implements Runnable {
    public final ScreenTracker dispatcher;
    public final UserAttribute target;
    public final long timestamp;

    public ClearTask(final ScreenTracker dispatcher, final UserAttribute target, final long timestamp) {
        this.dispatcher = dispatcher;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // The timestamp was captured when the task was built, so the timer update uses that time
        // even if the task runs later; activeSession is nulled only after this call.
        this.dispatcher.updateSessionTimer(this.target, false, this.timestamp);
        this.dispatcher.activeSession = null;
        final BatchUploader queue = this.dispatcher.appContext.getUploader();
        queue.flush();
        queue.clear();
        queue.post(new ActionRunnable2(7, queue, null));
    }
}
