/*
 * Rebuilds an AdRequestInfo from a Parcel written as a header followed by tagged fields. The loop
 * reads field headers until the data position reaches the end reported by readHeader, and picks a
 * reader by field id: ids 1 and 2 are strings, 3 and 4 are nested parcelables read with
 * zzq.CREATOR and zzl.CREATOR, and any other id is skipped. A field that never appears stays null
 * in the result.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

public final class MessageParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = ParcelHelper.ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        zzq firstParcel = null;
        zzl secondParcel = null;
        // Each case reads or skips its field, which moves the position forward so that the loop
        // ends.
        while (parcel.dataPosition() < objectEnd) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the field header.
            switch ((char) readInt) {
                case 1:
                    str = ParcelHelper.ParcelReader.readString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelHelper.ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    firstParcel = ParcelHelper.ParcelReader.readParcelable(parcel, readInt, zzq.CREATOR);
                    break;
                case 4:
                    secondParcel = ParcelHelper.ParcelReader.readParcelable(parcel, readInt, zzl.CREATOR);
                    break;
                default:
                    ParcelHelper.ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // The final position is checked against objectEnd after the loop and before the object is
        // built.
        ParcelHelper.ParcelReader.enforceFinished(parcel, objectEnd);
        return new AdRequestInfo(str, str2, firstParcel, secondParcel);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator; every element starts as null.
        return new AdRequestInfo[i];
    }
}
