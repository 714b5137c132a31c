package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator4 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.ParcelReader.readHeader(parcel);
        String text = null;
        int kind = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId != '\u0002') {
                if (fieldId != '\u0003') {
                    ParcelHelper.ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                kind = ParcelHelper.ParcelReader.readInt(parcel, header);
                continue;
            }
            text = ParcelHelper.ParcelReader.readString(parcel, header);
        }
        ParcelHelper.ParcelReader.enforceFinished(parcel, end);
        return new AdFormat2(text, kind);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdFormat2[size];
    }
}
