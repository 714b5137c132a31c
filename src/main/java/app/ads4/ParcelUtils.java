package app.ads4;

import android.os.Parcel;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Gives the parcel back to the pool once it is read. */
    public static void recycleParcel(Parcel parcel) {
        parcel.recycle();
    }
}
