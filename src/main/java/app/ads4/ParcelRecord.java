/*
 * Parcelable record of two strings, two timestamps and a byte payload. It is read from and written
 * to a Parcel in one fixed field order. Equality covers every field, and the hash code is computed
 * once and then cached.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelRecord implements ParcelableEventListener {
    public final String label;
    public final String tag;
    public final long createdAt;
    public final long expiresAt;
    public final byte[] payload;

    // Cached hash code; 0 means it has not been computed yet.
    public int hashCache;

    @Override
    public void onEventReceived(AdRequestParams2 eventData) {
    }

    // The descriptors are built for their side effects only and are not kept.
    static {
        DescriptorBuilder firstBuilder = new DescriptorBuilder();
        firstBuilder.typeName = StringTable.StringLookup.decodeString("");
        new Descriptor(firstBuilder);
        DescriptorBuilder secondBuilder = new DescriptorBuilder();
        secondBuilder.typeName = StringTable.StringLookup.decodeString("");
        new Descriptor(secondBuilder);
    }

    public static final Parcelable.Creator<ParcelRecord> CREATOR = new ParcelRecordCreator();

    /**
     * The read order (label, tag, createdAt, expiresAt, payload) must match writeToParcel exactly,
     * or the fields would be shifted.
     */
    public ParcelRecord(Parcel parcel) {
        String labelValue = parcel.readString();
        int version = Util.VERSION;
        this.label = labelValue;
        this.tag = parcel.readString();
        this.createdAt = parcel.readLong();
        this.expiresAt = parcel.readLong();
        this.payload = parcel.createByteArray();
    }

    // Not meant to be called.
    public ParcelRecord() {
        throw null;
    }

    /**
     * Strings compare null-aware, and the payload compares by content through Arrays.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ParcelRecord.class != obj.getClass()) {
            return false;
        }
        ParcelRecord other = (ParcelRecord) obj;
        return this.createdAt == other.createdAt && this.expiresAt == other.expiresAt && Util.areEqual(this.label, other.label) && Util.areEqual(this.tag, other.tag) && Arrays.equals(this.payload, other.payload);
    }

    /**
     * A hash that works out to exactly 0 is never cached and is recomputed on each call.
     */
    public int hashCode() {
        int cached = this.hashCache;
        if (cached != 0) {
            return cached;
        }
        String str = this.label;
        // 527 is 17 times 31. With all fields null or zero, the result is 527 times 31 to the
        // fourth, that is, 486695567.
        int hashCode = (((((str != null ? str.hashCode() : 0) + 527) * 31 + (this.tag != null ? this.tag.hashCode() : 0)) * 31 + (int) (this.createdAt ^ (this.createdAt >>> 32))) * 31 + (int) (this.expiresAt ^ (this.expiresAt >>> 32))) * 31 + Arrays.hashCode(this.payload);
        this.hashCache = hashCode;
        return hashCode;
    }

    /**
     * The payload is left out, and expiresAt is printed before createdAt.
     */
    public String toString() {
        return StringTable.StringLookup.decodeString("") + this.label + StringTable.StringLookup.decodeString("") + this.expiresAt + StringTable.StringLookup.decodeString("") + this.createdAt + StringTable.StringLookup.decodeString("") + this.tag;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeString(this.tag);
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.expiresAt);
        parcel.writeByteArray(this.payload);
    }
}
