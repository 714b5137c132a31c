package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.ParcelReader.readHeader(parcel);
        String name = null;
        boolean flag = false;
        int count = 0;
        String message = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case '\u0001':
                    name = ParcelHelper.ParcelReader.readString(parcel, readHeader);
                    break;
                case '\u0002':
                    flag = ParcelHelper.ParcelReader.readBoolean(parcel, readHeader);
                    break;
                case '\u0003':
                    count = ParcelHelper.ParcelReader.readInt(parcel, readHeader);
                    break;
                case '\u0004':
                    message = ParcelHelper.ParcelReader.readString(parcel, readHeader);
                    break;
                default:
                    ParcelHelper.ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelHelper.ParcelReader.enforceFinished(parcel, validateObjectHeader);
        return new SafeParcelData(name, count, message, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SafeParcelData[i];
    }
}
