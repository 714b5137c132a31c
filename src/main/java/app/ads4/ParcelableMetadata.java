/*
 * Parcelable record holding a name, two flags, a keyword array and nested BaseRequest children.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them. That order
 * is name, the two flags as bytes, keywords, then a child count followed by each child, so the two
 * methods must change together. CREATOR is how Android rebuilds instances from a parcel.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableMetadata extends BaseRequest {
    public final BaseRequest[] children;
    public final String name;
    public final String[] keywords;
    public final boolean isEnabled;
    public final boolean isLocal;

    public static final Parcelable.Creator<ParcelableMetadata> CREATOR = new ParcelableMetadataCreator();

    public ParcelableMetadata(Parcel parcel) {
        super(StringTable.StringLookup.decodeString(""));
        int i = Util.NO_OFFSET;
        this.name = parcel.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.isEnabled = parcel.readByte() != 0;
        this.isLocal = parcel.readByte() != 0;
        this.keywords = parcel.createStringArray();
        int readInt = parcel.readInt();
        // A negative count read here makes the array allocation throw NegativeArraySizeException.
        this.children = new BaseRequest[readInt];
        for (int i2 = 0; i2 < readInt; i2++) {
            this.children[i2] = (BaseRequest) parcel.readParcelable(BaseRequest.class.getClassLoader());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ParcelableMetadata.class != obj.getClass()) {
            return false;
        }
        ParcelableMetadata other = (ParcelableMetadata) obj;
        // Keywords and children are compared element by element, not by array reference.
        return this.isEnabled == other.isEnabled && this.isLocal == other.isLocal && Util.equal(this.name, other.name) && Arrays.equals(this.keywords, other.keywords) && Arrays.equals(this.children, other.children);
    }

    @Override
    public final int hashCode() {
        // Only the flags and the name feed the hash, so objects that are equal still share a hash.
        // Example: both flags true and a null name give ((1+527)*31+1)*31 = 507439.
        int i = ((((this.isEnabled ? 1 : 0) + 527) * 31) + (this.isLocal ? 1 : 0)) * 31;
        String str = this.name;
        return i + (str == null ? 0 : str.hashCode());
    }

    public ParcelableMetadata(String name, boolean isEnabled, boolean isLocal, String[] keywords, BaseRequest[] baseRequestArr) {
        super(StringTable.StringLookup.decodeString(""));
        this.name = name;
        this.isEnabled = isEnabled;
        this.isLocal = isLocal;
        this.keywords = keywords;
        this.children = baseRequestArr;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        parcel.writeStringArray(this.keywords);
        // The count is written before the children so the reader can size its array first.
        parcel.writeInt(this.children.length);
        for (BaseRequest baseRequest : this.children) {
            parcel.writeParcelable(baseRequest, 0);
        }
    }
}
