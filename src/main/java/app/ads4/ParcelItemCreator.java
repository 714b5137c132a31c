package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds one ParcelableItem from each Parcel it is given and allocates
 * typed ParcelableItem arrays of the requested size.
 */
public final class ParcelItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ParcelableItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
