/*
 * Stores a SystemForegroundService and a notification id and, when run, passes the id to cancel on
 * the service's teEQx.
 */
package foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationTask(SystemForegroundService systemForegroundService, int notificationId) {
        this.service = systemForegroundService;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        this.service.teEQx.cancel(this.notificationId);
    }
}
