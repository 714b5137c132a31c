/*
 * Rebuilds a VersionedId from a tagged-field Parcel, reading until the header's end position. Tag
 * 1 is a string, 2 an int and 3 a long. Absent fields default to null, 0 and -1, and unknown tags
 * are skipped.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class NameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        String str = null;
        // -1 is the value the VersionedId receives when field 3 is absent.
        long j = -1;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 1:
                    str = ParcelReader.readString(parcel, readHeader);
                    break;
                case 2:
                    i = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    j = ParcelReader.readLong(parcel, readHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.enforceFinished(parcel, validateObjectHeader);
        // Constructor order is string, int, long, matching tags 1, 2 and 3.
        return new VersionedId(str, i, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VersionedId[i];
    }
}
