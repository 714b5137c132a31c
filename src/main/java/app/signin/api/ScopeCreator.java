/*
 * Rebuilds a Scope from a parcel by reading numbered fields up to the end offset that readHeader
 * returns.
 */
package app.signin.api;

import app.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        String str = null;
        int start = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < start) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id. Unknown ids are skipped, so
            // parcels with extra fields still parse.
            switch ((char) readInt) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.enforceFinished(parcel, start);
        // The Scope is built from the field 2 string alone; str stays null if that field is
        // absent.
        return new Scope(str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
