/*
 * Receives a broadcast and, ignoring its context and intent, only calls the owner's
 * handleBroadcast on each delivery.
 */
package app.ads4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActionReceiver extends BroadcastReceiver {
    public final ClientInfoProvider owner;

    public ActionReceiver(ClientInfoProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.handleBroadcast();
    }
}
