/*
 * Runnable that finishes job jobId on the host's HttpClients listener. Only if finish returns true
 * does it log the job on the tracker and host loggers and then handle the stored Intent.
 */
package app.sync2;

import android.content.Intent;

public final class TaskRunnable implements Runnable {
    public final Intent intent;
    public final ServiceHost host;
    public final int jobId;
    public final Logger2 tracker;

    public TaskRunnable(ServiceHost serviceHost, int i, Logger2 logger2, Intent intent) {
        this.host = serviceHost;
        this.jobId = i;
        this.tracker = logger2;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceHost serviceHost = this.host;
        int i = this.jobId;
        Logger2 logger2 = this.tracker;
        Intent intent = this.intent;
        // finish acts as a gate: when it returns false, the intent is not handled and nothing is
        // logged.
        if (((HttpClients) serviceHost.listener).finish(i)) {
            LogChannel logChannel = logger2.verboseLog;
            String message = LogKeeper.decodeString("");
            // The job id goes to the tracker's verbose channel before the host's logger, and the
            // intent is handled last.
            logChannel.logDebug(i, message);
            serviceHost.getLogger().verboseLog.logInfo(LogKeeper.decodeString(""));
            ((HttpClients) serviceHost.listener).handleIntent(intent);
        }
    }
}
