/*
 * Runnable that disconnects the service client held by a ClientCallbacks2, passing the client's
 * class name plus a suffix as the reason.
 */
package api.manager;

import client.ServiceApi;
import decoding.StringDecoder;

public final class DisconnectTask implements java.lang.Runnable {
    public final ClientCallbacks2 holder;
    
    public DisconnectTask(ClientCallbacks2 callbacks) {
        super();
        this.holder = callbacks;
    }
    
    @Override
    public final void run() {
        ServiceApi.Client apiClient = this.holder.client.apiClient;
        apiClient.disconnect(apiClient.getClass().getName()
                .concat(StringDecoder.decodeString("")));
    }
}
