/*
 * Parcelable creator that rebuilds ConfigKeys objects from a Parcel and allocates ConfigKeys
 * arrays of the requested size.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ConfigKeys(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConfigKeys[size];
    }
}
