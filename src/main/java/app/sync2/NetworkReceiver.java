/*
 * Broadcast receiver that tracks connectivity for a CacheResponseHandler: on the one action it
 * handles, it asks the owner's EventPublisher whether the device is connected and dispatches a
 * ConnectionChangeAction to the owner's storage only when that differs from the last state seen.
 * Other actions are logged as warnings. unregister flushes storage, detaches the receiver from the
 * Context and resets the stored state.
 */
package app.sync2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads4.ConnectionChangeAction;

public final class NetworkReceiver extends BroadcastReceiver
{
    /**
     * Last state seen; it starts false, so a first broadcast that finds a connection dispatches a
     * change.
     */
    public boolean connected;
    public final CacheResponseHandler owner;
    /**
     * Guards unregister, so on an unregistered receiver it only flushes storage.
     */
    public boolean registered;

    public NetworkReceiver(final CacheResponseHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        this.owner.checkInitialized();
        final String action = intent.getAction();
        this.owner.getAuthClient().verboseLog.logDebug(action, DebugLog.decodeString(""));
        if (DebugLog.decodeString("").equals(action)) {
            final EventPublisher eventPublisher = this.owner.eventPublisher;
            CacheResponseHandler.requireValid(eventPublisher);
            final boolean connected = eventPublisher.isConnected();
            // Equal states dispatch nothing, so repeated broadcasts with no change are filtered
            // out.
            if (this.connected != connected) {
                this.connected = connected;
                this.owner.getStorage().dispatch(new ConnectionChangeAction(this, connected));
            }
        }
        else {
            this.owner.getAuthClient().warnLog.logDebug(action, DebugLog.decodeString(""));
        }
    }

    public final void unregister() {
        this.owner.checkInitialized();
        this.owner.getStorage().flush();
        this.owner.getStorage().flush();
        if (this.registered) {
            this.owner.getAuthClient().verboseLog.logInfo(DebugLog.decodeString(""));
            // Cleared before the unregister attempt, so even a failed unregister leaves the
            // receiver marked unregistered and disconnected.
            this.registered = false;
            this.connected = false;
            final Context context = this.owner.config.context;
            try {
                context.unregisterReceiver((BroadcastReceiver)this);
            }
            catch (IllegalArgumentException ex) {
                this.owner.getAuthClient().errorLog.logDebug(ex, DebugLog.decodeString(""));
            }
        }
    }
}
