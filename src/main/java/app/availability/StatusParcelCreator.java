/*
 * Reads back a StatusParcel written by its writeToParcel. Ids 1, 2 and 3 map to enabled, message
 * and code, matching the writer's ids.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        boolean booleanValue = false;
        int intValue = 0;
        // Missing fields fall back to false, null and 0, and unknown field ids are skipped.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    booleanValue = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    intValue = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.enforceFinished(parcel, end);
        // Argument order is code, message, enabled, unlike the order of the ids.
        return new StatusParcel(intValue, str, booleanValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusParcel[i];
    }
}
