/*
 * Parcelable creator that rebuilds a ServiceRequest from a tagged parcel. It reads the header's
 * end position, then reads field headers until that position. Each header is dispatched on its
 * field id, taken from the low 16 bits by the char cast.
 */
package app.availability;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class ServiceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int start = ParcelReader.readHeader(in);
        IBinder serviceArray = null;
        String callerName = null;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag5 = false;
        // Field order in the parcel does not matter. Absent fields keep the defaults null and
        // false, and unknown ids are skipped.
        while (in.dataPosition() < start) {
            int param = in.readInt();
            switch ((char) param) {
                case 1:
                    callerName = ParcelReader.readString(in, param);
                    break;
                case 2:
                    flag2 = ParcelReader.readBoolean(in, param);
                    break;
                case 3:
                    flag3 = ParcelReader.readBoolean(in, param);
                    break;
                case 4:
                    serviceArray = ParcelReader.readStrongBinder(in, param);
                    break;
                case 5:
                    flag5 = ParcelReader.readBoolean(in, param);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        ParcelReader.enforceFinished(in, start);
        // Constructor argument order differs from the field ids: the binder from id 4 goes fourth,
        // after flags 2 and 3.
        return new ServiceRequest(callerName, flag2, flag3, serviceArray, flag5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceRequest[size];
    }
}
