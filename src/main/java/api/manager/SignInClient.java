/*
 * Sign-in client that, once its underlying connection is up, sends a sign-in request over a binder
 * and routes results to a ClientConnection. onConnected builds a ResolveAccountRequest from the
 * connection's settings and flags and transacts it to the sign-in service, passing this stub along
 * as a callback binder; a binder failure becomes a failed SignInResponse posted to the handler as
 * a mode-0 ResolutionTask. Suspension disconnects the connection, and onResult fails the
 * ClientConnection directly. The callbacks and connection fields must be assigned before any of
 * these methods runs, since each method casts them.
 */
package api.manager;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import app.auth.prefs.SignInAccountStore;
import app.availability.ConnectionResult;
import app.binder.ApiHandler;
import app.binder.BaseProxy;
import app.gms.ClientSettings;
import app.gms.GmsClient;
import app.gms.Preconditions;
import app.gms.ResolveAccountRequest;
import app.signin.api.CompatBase;
import app.signin.client.Connection;
import app.signin.client.Logger;
import app.signin.client.Loggers;
import app.signin.internal.SignInClientImpl;
import app.signin.internal.SignInRequest;
import app.signin.internal.SignInResponse;
import app.signin.internal.SignInService;
import app.signin.internal.SignInStub;
import app.sync2.StringDecoder;

import java.util.Set;

public final class SignInClient extends SignInStub
        implements CompatBase.ConnectionListener, CompatBase.FailureListener {
    public static final Logger DEFAULT_LOGGER = Loggers.DEFAULT;

    public final Context context;
    public final Handler handler;
    public final ClientSettings clientSettings;
    /**
     * Taken once from the settings' required scopes; ResolutionTask reads it when handing scopes
     * to the ClientConnection.
     */
    public final Set<Scope> scopes;
    public final Logger logger;
    /**
     * Assigned after construction and cast to ClientConnection wherever it is used, so another
     * implementation fails with ClassCastException.
     */
    public ClientCallbacks callbacks;
    /**
     * Also assigned after construction; onConnected casts it to SignInClientImpl and the
     * disconnect paths cast it to GmsClient.
     */
    public Connection connection;

    public SignInClient(Context context, ApiHandler handler, ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;
        StringDecoder.decodeString("");
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.requiredScopes;
        this.logger = DEFAULT_LOGGER;
    }

    @Override
    public final void onConnected() {
        SignInClientImpl signInClientImpl = (SignInClientImpl) this.connection;
        signInClientImpl.getClass();
        StringDecoder.decodeString("");
        try {
            Account account = signInClientImpl.clientSettings.account;
            // Without a configured account, a fallback Account is built from decoded name and type
            // strings.
            if (account == null) {
                String accountName = StringDecoder.decodeString("");
                String accountType = StringDecoder.decodeString("");
                account = new Account(accountName, accountType);
            }
            // A stored GoogleSignInAccount is attached only when the account name equals a decoded
            // string; otherwise the request carries null.
            GoogleSignInAccount signInAccount = StringDecoder.decodeString("").equals(account.name)
                    ? SignInAccountStore.getInstance(signInClientImpl.getContext()).getSignedInAccount() : null;
            Integer flags = signInClientImpl.flags;
            // The connection's flags must be set; a null value stops here before any parcel is
            // obtained.
            Preconditions.checkNotNull(flags);
            int flagsValue = flags;
            ResolveAccountRequest resolveAccountRequest = new ResolveAccountRequest(2, account, flagsValue,
                    signInAccount);
            BaseProxy signInService = (SignInService) signInClientImpl.getService();
            Parcelable signInRequest = new SignInRequest(1, resolveAccountRequest);
            signInService.getClass();
            // Parcel layout: interface token, then 1 to mark a present parcelable, then the
            // request itself, then this stub as the binder the service can call back.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(signInService.descriptor);
            data.writeInt(1);
            signInRequest.writeToParcel(data, 0);
            data.writeStrongBinder(this);
            Parcel reply = Parcel.obtain();
            try {
                // Sends the sign-in request to the remote service.
                signInService.binder.transact(12, data, reply, 0);
                // readException raises any exception that the remote side recorded in the reply,
                // so such failures surface at this point.
                reply.readException();
            } finally {
                // Both parcels are recycled whether or not the transaction throws.
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            StringDecoder.decodeString("");
            StringDecoder.decodeString("");
            try {
                // The failure is reported asynchronously: a SignInResponse holding
                // ConnectionResult code 8 is posted as a mode-0 ResolutionTask, whose nonzero
                // status fails the ClientConnection and then disconnects.
                this.handler.post(new ResolutionTask(this, new SignInResponse(1, new ConnectionResult(8, null), null), 0));
                if (false) {
                    throw new RemoteException();
                }
            } catch (RemoteException e2) {
                Log.wtf(StringDecoder.decodeString(""), StringDecoder.decodeString(""), e);
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ((GmsClient) this.connection).disconnect();
    }

    @Override
    public final void onResult(ConnectionResult result) {
        ((ClientConnection) this.callbacks).failConnection(result);
    }
}
