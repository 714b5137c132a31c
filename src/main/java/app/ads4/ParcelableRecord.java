/*
 * Parcelable record holding three strings: a tag, a value and an extra. equals and hashCode both
 * use all three fields, so equal records hash alike. The two-string constructor sets the tag to a
 * fixed string.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends AbstractStringValue {
    public final String tag;
    public final String value;
    public final String extra;

    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();

    public ParcelableRecord(Parcel in) {
        super(StringTable.StringLookup.decode(""));
        this.tag = in.readString();
        this.value = in.readString();
        this.extra = in.readString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && ParcelableRecord.class == o.getClass()) {
            ParcelableRecord other = (ParcelableRecord) o;
            return MediaUtil.areEqual(this.value, other.value) && MediaUtil.areEqual(this.tag, other.tag) && MediaUtil.areEqual(this.extra, other.extra);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 and folds in each field's hash with a multiplier of 31, using 0 for
        // null. Three null fields give 31 * (31 * 527) = 506447.
        int result = 527 + (this.tag != null ? this.tag.hashCode() : 0);
        int result2 = 31 * ((31 * result) + (this.value != null ? this.value.hashCode() : 0));
        return result2 + (this.extra != null ? this.extra.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes tag, value, extra in the same order the Parcel constructor reads them. Changing
        // one order without the other would swap fields on a round trip.
        dest.writeString(this.tag);
        dest.writeString(this.value);
        dest.writeString(this.extra);
    }

    public ParcelableRecord(String value, String extra) {
        super(StringTable.StringLookup.decode(""));
        this.tag = StringTable.StringLookup.decode("");
        this.value = value;
        this.extra = extra;
    }
}
