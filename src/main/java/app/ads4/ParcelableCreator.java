package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recreates TextValue objects from a Parcel and allocates TextValue arrays of the requested
 * length, filled with nulls.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TextValue(parcel);
    }
    
    @Override
    public final Object[] newArray(int i) {
        return new TextValue[i];
    }
}
