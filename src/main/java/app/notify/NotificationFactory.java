/*
 * Supplies a ready Notification on request.
 */
package app.notify;

import android.app.Notification;

public interface NotificationFactory {
    Notification createNotification();
}
