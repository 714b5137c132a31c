/*
 * Rebuilds TrackingParams from a parcel written as a header followed by tagged fields. After
 * reading, it checks that the read stopped at the end position taken from the header.
 */
package app.core3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class ParcelableCreator
    implements Parcelable.Creator
{

    public ParcelableCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // The value from readHeader serves as the end position for both the loop and
        // enforceFinished.
        int i = ParcelReader.readHeader(parcel);
        long l = 0L;
        long l1 = 0L;
        Object obj = null;
        Object obj1 = null;
        Object obj2 = null;
        Object obj3 = null;
        Object obj4 = null;
        boolean flag = false;
        do
        {
            // Fields may arrive in any order, and a repeated id keeps the last value read.
            if(parcel.dataPosition() >= i)
                break;
            int j = parcel.readInt();
            // Only the low 16 bits of the field header choose the field: 0x00080004 casts to 4,
            // which is a string field. Unknown ids are skipped.
            switch((char)j)
            {
            default:
                ParcelReader.skipUnknownField(parcel, j);
                break;
            case 1: // '\001'
                l = ParcelReader.readLong(parcel, j);
                break;
            case 2: // '\002'
                l1 = ParcelReader.readLong(parcel, j);
                break;
            case 3: // '\003'
                flag = ParcelReader.readBoolean(parcel, j);
                break;
            case 4: // '\004'
                obj = ParcelReader.readString(parcel, j);
                break;
            case 5: // '\005'
                obj1 = ParcelReader.readString(parcel, j);
                break;
            case 6: // '\006'
                obj2 = ParcelReader.readString(parcel, j);
                break;
            case 7: // '\007'
                obj3 = ParcelReader.readBundle(parcel, j);
                break;
            case 8: // '\b'
                obj4 = ParcelReader.readString(parcel, j);
                break;
            }
        } while(true);
        ParcelReader.enforceFinished(parcel, i);
        // Fields absent from the parcel keep 0, false or null. The arguments follow field ids 1 to
        // 8 in order.
        return new TrackingParams(l, l1, flag, ((String) (obj)), ((String) (obj1)), ((String) (obj2)), ((Bundle) (obj3)), ((String) (obj4)));
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new TrackingParams[i];
    }
}
