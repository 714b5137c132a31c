package app.sync2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class ResultParcelCreator implements Parcelable.Creator 
{
    @Override
    public final Object createFromParcel(Parcel parcel) 
    {
        int i = ParcelReader.readHeader(parcel);
        String publisher = null;
        String timestamp = null;
        boolean isUnrecoverable = false;
        CacheOutcome result = null;
        EventParcel reqParcel = null;
        EventParcel rceParcel = null;
        String error = null;
        long asExpiration = 0L;
        long arExpiration = 0L;
        EventParcel tokenParcel = null;
        long reqTime = 0L;
        while (parcel.dataPosition() < i) 
        {
            int readInt = parcel.readInt();
            switch ((char) readInt) 
            {
                case '\u0002' -> timestamp = ParcelReader.readString(parcel, readInt);
                case '\u0003' -> publisher = ParcelReader.readString(parcel, readInt);
                case '\u0004' -> result = ParcelReader.readParcelable(parcel, readInt, CacheOutcome.CREATOR);
                case '\u0005' -> arExpiration = ParcelReader.readLong(parcel, readInt);
                case '\u0006' -> isUnrecoverable = ParcelReader.readBoolean(parcel, readInt);
                case '\u0007' -> error = ParcelReader.readString(parcel, readInt);
                case '\b' -> reqParcel = ParcelReader.readParcelable(parcel, readInt, EventParcel.CREATOR);
                case '\t' -> reqTime = ParcelReader.readLong(parcel, readInt);
                case '\n' -> rceParcel = ParcelReader.readParcelable(parcel, readInt, EventParcel.CREATOR);
                case '\u000b' -> asExpiration = ParcelReader.readLong(parcel, readInt);
                case '\f' -> tokenParcel = ParcelReader.readParcelable(parcel, readInt, EventParcel.CREATOR);
                default -> ParcelReader.skipUnknownField(parcel, readInt);
            }
        }
        ParcelReader.enforceFinished(parcel, i);

        return new CacheRecord2(timestamp, publisher, result, arExpiration, isUnrecoverable, error, reqParcel, reqTime, rceParcel, asExpiration, tokenParcel);
    }

    @Override
    public final Object[] newArray(int i) 
    {
        return new CacheRecord2[i];
    }
}
