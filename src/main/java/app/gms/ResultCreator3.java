package app.gms;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.ClientInfo;
import app.common.ParcelWriter;
import app.parcel.ParcelReader;

import com.google.android.gms.common.api.Scope;

public final class ResultCreator3 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String accountName = null;
        IBinder accountAccessor = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        ClientInfo[] featuresA = null;
        ClientInfo[] featuresB = null;
        String detailMessage = null;
        int version = 0;
        int connectionId = 0;
        int status = 0;
        int extraCode = 0;
        boolean allowAnonymous = false;
        boolean hasPermission = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    connectionId = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    status = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    accountName = ParcelReader.readString(parcel, header);
                    break;
                case '\u0005':
                    accountAccessor = ParcelReader.readStrongBinder(parcel, header);
                    break;
                case '\u0006':
                    scopes = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case '\u0007':
                    extras = ParcelReader.readBundle(parcel, header);
                    break;
                case '\b':
                    account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                case '\n':
                    featuresA = ParcelReader.readTypedArray(parcel, header, ClientInfo.CREATOR);
                    break;
                case '\u000b':
                    featuresB = ParcelReader.readTypedArray(parcel, header, ClientInfo.CREATOR);
                    break;
                case '\f':
                    allowAnonymous = ParcelReader.readBoolean(parcel, header);
                    break;
                case '\r':
                    extraCode = ParcelReader.readInt(parcel, header);
                    break;
                case '\u000e':
                    hasPermission = ParcelReader.readBoolean(parcel, header);
                    break;
                case '\u000f':
                    detailMessage = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.enforceFinished(parcel, end);
        return new ConnectionResponse(version, connectionId, status, accountName, accountAccessor, scopes, extras, account, featuresA, featuresB, allowAnonymous, extraCode, hasPermission, detailMessage);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResponse[size];
    }

    public static void writeFields(ConnectionResponse connectionResponse, Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeIntHeader(parcel, 1, connectionResponse.version);
        ParcelWriter.writeIntHeader(parcel, 2, connectionResponse.connectionId);
        ParcelWriter.writeIntHeader(parcel, 3, connectionResponse.status);
        ParcelWriter.writeString(parcel, 4, connectionResponse.accountName);
        ParcelWriter.writeBinder(parcel, 5, connectionResponse.accountAccessor);
        ParcelWriter.writeParcelableArray(parcel, 6, connectionResponse.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, connectionResponse.extras);
        ParcelWriter.writeParcelable(parcel, 8, connectionResponse.account, flags);
        ParcelWriter.writeParcelableArray(parcel, 10, connectionResponse.featuresA, flags);
        ParcelWriter.writeParcelableArray(parcel, 11, connectionResponse.featuresB, flags);
        ParcelWriter.writeBooleanHeader(parcel, 12, connectionResponse.allowAnonymous);
        ParcelWriter.writeIntHeader(parcel, 13, connectionResponse.extraCode);
        ParcelWriter.writeBooleanHeader(parcel, 14, connectionResponse.hasPermission);
        ParcelWriter.writeString(parcel, 15, connectionResponse.detailMessage);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
