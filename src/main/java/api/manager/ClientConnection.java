/*
 * Tracks one API client's connection for its key within an ApiManager. It holds the scopes and
 * sign-in request used when the remote service is fetched. Connection results arrive in onResult
 * and are reposted to the manager's handler as a ConnectTask, so they are processed on the
 * handler's thread. failConnection looks up the key's manager and disconnects its client with a
 * message naming the client class and the result. It then passes the result to the manager's
 * failure handling.
 */
package api.manager;

import app.availability.AvailabilityTypes;
import app.gms.ApiUtils;
import app.signin.api.Clients;
import app.sync2.StringDecoder;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientConnection implements ApiUtils.GmsClient.OnConnectionFailedListener, ClientCallbacks {
    public final ApiKey<?> key;
    public final Clients.ApiSpec.ApiClient remoteClient;
    public Set<Scope> requestedScopes;
    public ApiUtils.AccountAccessor signInRequest;
    public boolean signedIn;
    public final ApiManager hub;

    @Override
    public final void onResult(AvailabilityTypes.ConnectionResult connectionResult) {
        this.hub.handler.post(new ConnectTask(this, connectionResult));
    }

    public final void failConnection(AvailabilityTypes.ConnectionResult connectionResult) {
        ClientConnectionManager clientConnectionManager = (ClientConnectionManager) this.hub.clientsByKey.get(this.key);
        // If no manager is registered for the key, the failure is ignored.
        if (clientConnectionManager != null) {
            ApiUtils.Preconditions.checkHandlerThread(clientConnectionManager.apiManager.handler);
            Clients.ApiSpec.ApiClient apiClient = clientConnectionManager.client;
            String name = apiClient.getClass().getName();
            String valueOf = String.valueOf(connectionResult);
            // The capacity is only a size hint: the lengths of the class name and the result text,
            // plus 25 for the fixed text.
            StringBuilder sb = new StringBuilder(name.length() + 25 + valueOf.length());
            sb.append(StringDecoder.DebugLog.decodeString(""));
            sb.append(name);
            sb.append(StringDecoder.DebugLog.decodeString(""));
            sb.append(valueOf);
            apiClient.disconnect(sb.toString());
            clientConnectionManager.handleFailure(connectionResult, null);
        }
    }

    public ClientConnection(ApiManager apiManager, Clients.ApiSpec.ApiClient client, ApiKey key) {
        this.hub = apiManager;
        this.signInRequest = null;
        this.requestedScopes = null;
        this.signedIn = false;
        this.remoteClient = client;
        this.key = key;
    }
}
