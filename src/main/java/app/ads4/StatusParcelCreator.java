/*
 * Rebuilds an AdSizeParcel from a Parcel made of a header and tagged fields. It reads fields until
 * the end position that the header gives, and it creates typed arrays of AdSizeParcel.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ParcelReader;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Fields missing from the parcel keep null or 0, so a parcel holding only ids 1 and 5
        // yields AdSizeParcel(str, i, 0, 0, 0, 0, 0).
        String str = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, while the whole header int is
            // passed on to each ParcelReader call.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    i4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    i5 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    i6 = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Ids outside 1 to 7 go to skipUnknownField and fill no local.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.enforceFinished(parcel, end);
        // The string from field 5 is the first constructor argument, followed by ids 1 to 4, 6 and
        // 7 in that order.
        return new AdSizeParcel(str, i, i2, i3, i4, i5, i6);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdSizeParcel[i];
    }
}
