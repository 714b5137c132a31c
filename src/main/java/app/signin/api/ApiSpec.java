/*
 * Describes one client API: a name plus a ClientBuilder that makes the ApiClient. ApiClient lists
 * what such a client must offer, from connect and disconnect to scopes and features. ApiOptions
 * and its sub-interfaces carry settings to the builder; ApiWrapper later reads HasGoogleAccount
 * and HasAccount options to fill in client settings. The generic parameters keep the builder,
 * options and client key on one matching client type at compile time.
 */
package app.signin.api;

import app.sync2.DebugLog;
import api.manager.ConnectionCallbacks;
import app.availability.VersionedId;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ApiSpec<O extends ApiSpec.ApiOptions> {

    public final String accountName;

    /**
     * Factory for this API's client, bound to the same options type O as the spec.
     */
    public final ClientBuilder<?, O> clientBuilder;

    /**
     * 客户端
     */
    public interface ApiClient {
        void connect(BaseGmsClient.ConnectionProgressReportCallbacks connectionCallbacks);

        void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks);

        boolean isConnected();

        boolean isConnecting();

        void disconnect(String reason);

        String getEndpointPackageName();

        String getLastDisconnectMessage();

        Set<Scope> getScopes();

        boolean requiresSignIn();

        boolean requiresGooglePlayServices();

        int getMinApkVersion();

        VersionedId[] getAvailableFeatures();

        void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes);
    }

    public interface ApiOptions {

        /**
         * Shared instance for APIs that take no options; the int argument is ignored, so it
         * matches a no-arg NoOptions.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);

        final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(int ignored) {
            }
        }

        interface HasGoogleAccount extends ApiOptions {
            GoogleSignInAccount getGoogleAccount();
        }

        interface HasAccount extends ApiOptions {
            Account getAccount();
        }
    }


    public static final class ClientKey<C extends ApiClient> extends ClientKeyBase<C> {

    }

    public static class ClientKeyBase<C> {

    }


    public abstract static class ClientBuilder<T extends ApiClient, O> extends BuilderBase<T, O> {

        /**
         * The compat callback types extend ConnectionCallbacks and OnConnectionFailedListener, so
         * they pass straight to createClient without conversion.
         */
        @Deprecated
        public ApiClient buildClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, CompatBase.CompatConnectionCallbacks connectionCallbacks, CompatBase.CompatResultCallback resultCallback) {
            return createClient(context, looper, settings, options, connectionCallbacks, resultCallback);
        }

        /**
         * The base version throws UnsupportedOperationException, so a concrete builder must
         * override this or both build paths fail at runtime.
         */
        public ApiClient createClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
            throw new UnsupportedOperationException(DebugLog.decodeString(""));
        }

    }

    public abstract static class BuilderBase<T, O> {

    }

    /**
     * The type parameter C makes the builder and key agree on one client type. Only the name and
     * the builder are stored.
     */
    public <C extends ApiClient> ApiSpec(String accountName, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        this.accountName = accountName;
        this.clientBuilder = clientBuilder;
    }
}
