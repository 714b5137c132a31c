/*
 * Broadcast receiver that calls update(3) on the ViewState it was built with for every broadcast,
 * whatever the intent holds.
 */
package app.ads4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BroadcastTrigger extends BroadcastReceiver {
    public final ViewState host;

    public BroadcastTrigger(ViewState host) {
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        host.update(3);
    }
}
