/*
 * Processes one connection result on the ApiManager's handler thread for the ClientConnection that
 * received it. A zero status code marks the connection signed in. A client that needs no sign-in
 * then fetches its remote service with its own scopes, and a SecurityException turns into a
 * failure with code 10. A client that needs sign-in fetches only when a sign-in request has been
 * stored. Any nonzero status goes straight to the manager's failure handling.
 */
package api.manager;

import app.availability.AvailabilityTypes;
import app.gms.ApiUtils;
import app.signin.api.Clients;
import app.sync2.StringDecoder;

public final class ConnectTask implements Runnable {
    public final ClientConnection connection;
    public final AvailabilityTypes.ConnectionResult result;

    public ConnectTask(ClientConnection clientConnection, AvailabilityTypes.ConnectionResult connectionResult) {
        this.connection = clientConnection;
        this.result = connectionResult;
    }

    @Override
    public final void run() {
        ClientConnectionManager clientConnectionManager = (ClientConnectionManager) this.connection.hub.clientsByKey.get(this.connection.key);
        // The key's manager may have been removed after the result was posted; in that case the
        // result is dropped.
        if (clientConnectionManager == null) {
            return;
        }
        AvailabilityTypes.ConnectionResult connectionResult = this.result;
        if (connectionResult.statusCode == 0) {
            this.connection.signedIn = true;
            if (!this.connection.remoteClient.requiresSignIn()) {
                try {
                    Clients.ApiSpec.ApiClient apiClient = this.connection.remoteClient;
                    apiClient.getRemoteService(null, apiClient.getScopes());
                } catch (SecurityException e) {
                    StringDecoder.DebugLog.decodeString("");
                    StringDecoder.DebugLog.decodeString("");
                    this.connection.remoteClient.disconnect(StringDecoder.DebugLog.decodeString(""));
                    clientConnectionManager.handleFailure(new AvailabilityTypes.ConnectionResult(10), null);
                }
            } else if (this.connection.signedIn) {
                ApiUtils.AccountAccessor signInRequest = this.connection.signInRequest;
                if (signInRequest != null) {
                    this.connection.remoteClient.getRemoteService(signInRequest, this.connection.requestedScopes);
                }
            }
        } else {
            clientConnectionManager.handleFailure(connectionResult, null);
        }
    }
}
