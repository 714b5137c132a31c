/*
 * Parcelable record of a name, flag, count and message, written in a self-describing header
 * layout. writeToParcel tags the fields 1 to 4 and then closes the header so that the total length
 * is recorded. SafeParcelDataCreator reads the fields back by those tags and skips any tag it does
 * not know.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelData extends ParcelHelper.SafeParcelBase {
    public static final Parcelable.Creator<SafeParcelData> CREATOR = new SafeParcelDataCreator();
    public final String name;
    public final boolean flag;
    public final int count;
    public final String message;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = StringTable.ParcelWriter.beginHeader(parcel, 20293);
        StringTable.ParcelWriter.writeString(parcel, 1, this.name);
        StringTable.ParcelWriter.writeBooleanHeader(parcel, 2, this.flag);
        StringTable.ParcelWriter.writeIntHeader(parcel, 3, this.count);
        StringTable.ParcelWriter.writeString(parcel, 4, this.message);
        StringTable.ParcelWriter.finishHeader(parcel, beginHeader);
    }

    /**
     * Arguments come in the order name, count, message, flag, which differs from the field order;
     * the creator calls it in this order.
     */
    public SafeParcelData(String name, int count, String message, boolean z) {
        this.name = name;
        this.flag = z;
        this.count = count;
        this.message = message;
    }
}
