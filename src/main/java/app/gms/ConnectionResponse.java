/*
 * Parcelable carrying the outcome of a connection request: version, connection id, status, account
 * details, scopes, extras, two feature lists and flags. ResultCreator3 rebuilds it from a parcel
 * through the long constructor and writes it through writeFields, so reading and writing share one
 * field numbering. Below version 2 the long constructor ignores the passed account and asks the
 * binder in accountAccessor for it, leaving the accountAccessor field unset; from version 2 both
 * are stored as given. The short constructor builds a version 6 response with only id, status,
 * message and allowAnonymous set.
 */
package app.gms;

import app.sync2.DebugLog;
import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.availability.ApiAvailability;
import app.availability.ClientInfo;
import app.parcel.AbstractParcelable;

import com.google.android.gms.common.api.Scope;

public final class ConnectionResponse extends AbstractParcelable {
    public static final Parcelable.Creator<ConnectionResponse> CREATOR = new ResultCreator3();
    public final int connectionId;
    public Account account;
    public String accountName;
    public IBinder accountAccessor;
    public boolean allowAnonymous;
    public int extraCode;
    public Bundle extras;
    public ClientInfo[] featuresA;
    public ClientInfo[] featuresB;
    public boolean hasPermission;
    public String detailMessage;
    public Scope[] scopes;
    public int status;

    public final int version;

    public ConnectionResponse(int version, int connectionId, int status, String accountName, IBinder accountAccessor, Scope[] scopes, Bundle extras, Account account, ClientInfo[] featuresA, ClientInfo[] featuresB, boolean allowAnonymous, int extraCode, boolean hasPermission, String detailMessage) {
        this.version = version;
        this.connectionId = connectionId;
        this.status = status;
        if (DebugLog.decodeString("").equals(accountName)) {
            accountName = DebugLog.decodeString("");
        }
        this.accountName = accountName;
        Account resolvedAccount = null;
        // Before version 2 the account is fetched through the binder.
        if (version < 2) {
            if (accountAccessor != null) {
                int stubCode = AccountAccessor.Stub.stubCode;
                AccountAccessor accessor;
                // queryLocalInterface returns the in-process implementation when the binder lives
                // in this process; otherwise a proxy forwards the calls across processes.
                IInterface queryLocalInterface = accountAccessor.queryLocalInterface(DebugLog.decodeString(""));
                if (queryLocalInterface instanceof AccountAccessor) {
                    accessor = (AccountAccessor) queryLocalInterface;
                } else {
                    accessor = new AccountAccessorProxy(accountAccessor);
                }
                int keyCode = ApiKey.keyCode;
                if (accessor != null) {
                    // Clearing the calling identity makes the remote call run as this process
                    // instead of the incoming caller; finally restores it even when getAccount
                    // throws.
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        resolvedAccount = accessor.getAccount();
                    } catch (RemoteException unused) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
            }
            this.account = resolvedAccount;
        } else {
            this.accountAccessor = accountAccessor;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.featuresA = featuresA;
        this.featuresB = featuresB;
        this.allowAnonymous = allowAnonymous;
        this.extraCode = extraCode;
        this.hasPermission = hasPermission;
        this.detailMessage = detailMessage;
    }

    public ConnectionResponse(int connectionId, String detailMessage) {
        this.version = 6;
        this.status = ApiAvailability.clientVersion;
        this.connectionId = connectionId;
        this.allowAnonymous = true;
        this.detailMessage = detailMessage;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ResultCreator3.writeFields(this, parcel, flags);
    }
}
