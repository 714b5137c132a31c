/*
 * Runnable that takes the connection's lock and clears its connecting flag. If the uploader is
 * still unconnected, it installs the given request as the service and refreshes the schedule.
 */
package app.sync2;

import app.gms.NullChecks;

public final class ScheduledRefreshTask implements Runnable {
    public final BoundServiceConnection connection;
    public final EventPayload request;

    public ScheduledRefreshTask(BoundServiceConnection connection, EventPayload request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (connection) {
            connection.connecting = false;
            // When the uploader is already connected, the request is dropped and only the flag is
            // cleared.
            if (!connection.owner.isConnected()) {
                connection.owner.app
                        .getAuthClient()
                        .pipeline
                        .logInfo(
                                DebugLog.decodeString("")
                        );

                BatchUploader uploader = connection.owner;
                EventPayload request = this.request;

                // prepare runs before the service is replaced; refreshSchedule and finish run
                // after.
                uploader.prepare();

                NullChecks.checkNotNull(request);
                uploader.service = request;

                uploader.refreshSchedule();
                uploader.finish();
            }
        }
    }
}
