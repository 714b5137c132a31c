/*
 * Callback for AlertCardManager's main-looper handler: for any message, whatever its what value,
 * it cancels the card and stops checking while the ReminderAlarm singleton is enabled.
 */
package app.alert;

import android.os.Handler;
import android.os.Message;
import app.ads3.ReminderAlarm;

/**
 * Cancels the alert notification when the reminder is enabled.
 */
public final class HandlerCallback implements Handler.Callback {
    public final AlertCardManager owner;

    @Override
    public final boolean handleMessage(Message message) {
        AlertCardManager alertCardManager = this.owner;
        if (ReminderAlarm.Companion.getInstance().enabled) {
            alertCardManager.cancelNotification();
        }
        // Returning true keeps the Handler from also passing the message to its own handleMessage.
        return true;
    }

    public HandlerCallback(AlertCardManager alertCardManager) {
        this.owner = alertCardManager;
    }
}
