/*
 * Tears down a service link when released: it logs, unlinks the bridge's death recipient from the
 * service binder, then clears the bridge's service and bound state.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class DeathRecipientGuard extends BaseTask2 {
    public final ServiceConnectionImpl serviceConnection;

    @Override // app.ads4.BaseTask2
    public final void release() {
        ServiceBridge bridge = serviceConnection.bridge;
        bridge.logger.logDebug(StringDecoder.decodeString(""));
        // The unlink must come before service is set to null below, because it reaches the binder
        // through service.
        bridge.service.asBinder().unlinkToDeath(bridge.deathRecipient, 0);
        ServiceBridge currentBridge = serviceConnection.bridge;
        currentBridge.service = null;
        currentBridge.bound = false;
    }

    public DeathRecipientGuard(ServiceConnectionImpl serviceConnectionImpl) {
        super();
        this.serviceConnection = serviceConnectionImpl;
    }
}
