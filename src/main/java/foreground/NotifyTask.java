/*
 * Captures a SystemForegroundService, a notification id and a Notification. When run, it passes
 * the id and the notification to notify on the service's teEQx.
 */
package foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotifyTask(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        this.service.teEQx.notify(this.notificationId, this.notification);
    }
}
