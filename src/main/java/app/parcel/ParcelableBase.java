/*
 * Base for parcelable types whose describeContents is fixed to 0, reporting no file descriptors.
 */
package app.parcel;

public abstract class ParcelableBase implements ParcelableType {
    // VIRTUAL METHODS ========================================================

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
