/*
 * Parcelable value made of a version code and a byte array. writeToParcel writes a header, field 1
 * as the int and field 2 as the bytes, then closes the header at the position beginHeader
 * returned. CREATOR supplies the matching reader.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelData2 extends ParcelHelper.SafeParcelBase {
    public static final Parcelable.Creator<SafeParcelData2> CREATOR = new ParcelCreator5();
    public final int versionCode;
    public final byte[] data;

    public SafeParcelData2(int versionCode, byte[] data) {
        this.versionCode = versionCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader must come before the fields and finishHeader after them, since the header is
        // closed at the position beginHeader returned.
        int beginObjectHeader = StringDecoder.ParcelWriter.beginHeader(dest, 20293);
        StringDecoder.ParcelWriter.writeIntHeader(dest, 1, versionCode);
        StringDecoder.ParcelWriter.writeByteArray(dest, 2, data);
        StringDecoder.ParcelWriter.finishHeader(dest, beginObjectHeader);
    }
}
