/*
 * Parcelable creator that rebuilds Metadata objects from a Parcel and allocates Metadata arrays of
 * the requested size.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator2
implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int n) {
        return new Metadata[n];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Metadata(parcel);
    }
}
