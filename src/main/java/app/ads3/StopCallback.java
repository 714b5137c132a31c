/*
 * Stops a ringing reminder on the main thread. For any message it stops and releases the owner's
 * MediaPlayer, clears that reference so it is not reused, cancels vibration, and reports the
 * message handled.
 */
package app.ads3;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

public final class StopCallback implements Handler.Callback {
    public final ReminderAlarm owner;

    @Override
    public final boolean handleMessage(Message msg) {
        ReminderAlarm alarm = owner;
        MediaPlayer player = alarm.player;
        if (player != null) {
            player.stop();
            player.release();
            alarm.player = null;
        }
        ReminderAlarm.stopVibration();
        return true;
    }

    public StopCallback(ReminderAlarm owner) {
        this.owner = owner;
    }
}
