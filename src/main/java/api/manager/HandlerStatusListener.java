/*
 * Forwards each status change to the owning ApiManager's handler as message 1, with the boolean
 * boxed as the message object, so it is handled on the handler's thread.
 */
package api.manager;

import android.os.Handler;

public final class HandlerStatusListener implements StatusMonitor.StatusListener {
    public final ApiManager owner;

    public HandlerStatusListener(ApiManager apiManager) {
        this.owner = apiManager;
    }

    @Override
    public final void onStatusChanged(boolean z) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
