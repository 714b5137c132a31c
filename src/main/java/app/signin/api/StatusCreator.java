/*
 * Rebuilds a Status from a parcel: each field id fills one constructor argument, and absent fields
 * keep their default of 0 or null.
 */
package app.signin.api;

import app.availability.ConnectionResult;
import app.parcel.ParcelReader;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int start = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int statusCode = 0;
        while (parcel.dataPosition() < start) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, so a header int such as 0x000C03E8 selects case
            // 1000 whatever the upper bits hold.
            switch ((char) readInt) {
                case 1:
                    statusCode = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    // The PendingIntent and ConnectionResult are read as nested parcelables
                    // through their own CREATORs.
                    pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = ParcelReader.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    versionCode = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are skipped so the loop can move on to later fields.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.enforceFinished(parcel, start);
        // The constructor takes versionCode first even though it is field 1000, read last or
        // anywhere in the loop.
        return new Status(versionCode, statusCode, str, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
