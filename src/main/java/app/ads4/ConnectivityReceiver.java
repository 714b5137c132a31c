/*
 * Broadcast receiver that, on any intent, posts a CheckTask tagged 5 for its VolumeMonitor onto
 * the monitor's handler, so the check runs there instead of inside onReceive.
 */
package app.ads4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final VolumeMonitor owner;

    public ConnectivityReceiver(VolumeMonitor monitor) {
        super();
        this.owner = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VolumeMonitor monitor = this.owner;
        CheckTask task = new CheckTask(monitor, 5);
        monitor.handler.post(task);
    }
}
