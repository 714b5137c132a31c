/*
 * Runnable posted to a handler that finishes one of two jobs chosen by mode. Mode 0 takes a
 * SignInResponse for a SignInClient, checks its outer and account results, builds an account
 * accessor from the returned binder and hands accessor and scopes to the client's
 * ClientConnection; every mode-0 path disconnects the sign-in connection. Any other mode sends a
 * ParcelableRecord through a BatchUploader's service, or asks the session scheduler to schedule
 * when no service is set, and reports binder failures to that scheduler.
 */
package api.manager;

import app.availability.ConnectionResult;
import app.gms.AccountAccessor;
import app.gms.AccountAccessorProxy;
import app.gms.GmsClient;
import app.gms.Preconditions;
import app.gms.ResolveAccountResponse;
import app.parcel.ParcelableBase;
import app.signin.internal.SignInResponse;
import app.sync2.BatchUploader;
import app.sync2.EventPayload;
import app.sync2.ParcelableRecord;
import app.sync2.StringDecoder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ResolutionTask implements Runnable {
    /**
     * 0 selects sign-in handling; every other value selects the upload branch.
     */
    public final int mode;
    /**
     * SignInClient in mode 0, BatchUploader otherwise; run casts it to match, so a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * SignInResponse in mode 0, ParcelableRecord otherwise.
     */
    public final ParcelableBase parcelable;

    public ResolutionTask(Object target, ParcelableBase response, int mode) {
        this.mode = mode;
        this.target = target;
        this.parcelable = response;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SignInClient signInClient = (SignInClient) this.target;
                SignInResponse signInResponse = (SignInResponse) this.parcelable;
                ConnectionResult result = signInResponse.result;
                // Status code 0 counts as success; any other outer result goes straight to
                // failConnection, followed by the shared disconnect at the end of the case.
                if (result.statusCode == 0) {
                    ResolveAccountResponse resolveAccountResponse = signInResponse.resolution;
                    // A successful response must carry a resolution; checkNotNull throws here
                    // otherwise.
                    Preconditions.checkNotNull(resolveAccountResponse);
                    ConnectionResult accountResult = resolveAccountResponse.connectionResult;
                    // The account result can still fail: it is logged with a fresh exception for
                    // its stack trace, reported to the connection, and the client disconnects and
                    // returns early so the shared disconnect below is skipped.
                    if (accountResult.statusCode != 0) {
                        String valueOf = String.valueOf(accountResult);
                        Exception exception = new Exception();
                        Log.wtf(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(valueOf), exception);
                        ((ClientConnection) signInClient.callbacks).failConnection(accountResult);
                        ((GmsClient) signInClient.connection).disconnect();
                        return;
                    }
                    ClientCallbacks callbacks = signInClient.callbacks;
                    IBinder accessorBinder = resolveAccountResponse.accessor;
                    AccountAccessor accountAccessor;
                    if (accessorBinder == null) {
                        accountAccessor = null;
                    } else {
                        // queryLocalInterface returns the implementation when the binder lives in
                        // this process; a remote binder is wrapped in AccountAccessorProxy
                        // instead.
                        IInterface localInterface = accessorBinder.queryLocalInterface(StringDecoder.decodeString(""));
                        accountAccessor = localInterface instanceof AccountAccessor
                                ? (AccountAccessor) localInterface : new AccountAccessorProxy(accessorBinder);
                    }
                    Set<Scope> scopes = signInClient.scopes;
                    ClientConnection clientConnection = (ClientConnection) callbacks;
                    // Accessor and scopes are stored whenever both are present, but the remote
                    // service is requested only if the connection is already signed in.
                    if (accountAccessor != null && scopes != null) {
                        clientConnection.signInRequest = accountAccessor;
                        clientConnection.requestedScopes = scopes;

                        if (clientConnection.signedIn) {
                            clientConnection.remoteClient.getRemoteService(accountAccessor, scopes);
                        }
                    } else {
                        // A null accessor or null scopes is logged and fails the connection with
                        // ConnectionResult code 4.
                        Exception exception = new Exception();
                        Log.wtf(StringDecoder.decodeString(""), StringDecoder.decodeString(""), exception);
                        clientConnection.failConnection(new ConnectionResult(4));
                    }
                } else {
                    ((ClientConnection) signInClient.callbacks).failConnection(result);
                }
                ((GmsClient) signInClient.connection).disconnect();
                return;
            default:
                BatchUploader batchUploader = (BatchUploader) this.target;
                ParcelableRecord parcelableRecord;

                EventPayload eventPayload = batchUploader.service;
                // With no service the record is not sent; the scheduler gets a schedule call with
                // a decoded string and the task ends.
                if (eventPayload == null) {
                    batchUploader.provider.getSession().scheduler.schedule(StringDecoder.decodeString(""));
                    return;
                }
                try {
                    // checkNotNull throws before send on a null record, and that exception escapes
                    // run because only RemoteException is caught.
                    parcelableRecord = (ParcelableRecord) this.parcelable;
                    Preconditions.checkNotNull(parcelableRecord);
                    // Only after a successful send does the uploader refresh its schedule; a
                    // RemoteException skips that and goes to reportError.
                    eventPayload.send(parcelableRecord);
                    ((BatchUploader) this.target).refreshSchedule();
                    return;
                } catch (RemoteException th) {
                    ((BatchUploader) this.target).provider.getSession().scheduler.reportError(th, StringDecoder.decodeString(""));
                    return;
                }
        }
    }
}
