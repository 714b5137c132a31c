/*
 * Implements GmsClient.ClientListener and keeps the ClientConnectionManager it was built for in a
 * final field.
 */
package api.manager;

import app.gms.ApiUtils;

public final class ClientCallbacks2 implements ApiUtils.GmsClient.ClientListener {
    public final ClientConnectionManager client;

    public ClientCallbacks2(ClientConnectionManager clientConnectionManager) {
        this.client = clientConnectionManager;
    }
}
