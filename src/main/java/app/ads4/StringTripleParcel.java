/*
 * Parcelable value object holding three strings (key, value and detail), with equality and hashing
 * based on all three. Parcels store the strings in the order key, value, detail, and both the
 * Parcel constructor and writeToParcel must keep that order or the fields would swap on a round
 * trip.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync2.DebugLog;
import app.text.FivePartJoiner;

public final class StringTripleParcel extends BaseRequest {
    /**
     * Creator used by the platform to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<StringTripleParcel> CREATOR = new StringTripleCreator();

    public final String key;

    public final String detail;

    public final String value;

    public StringTripleParcel(Parcel parcel) {
        super(DebugLog.decodeString(""));
        String readString = parcel.readString();
        int apiLevel = ObjectsUtil.API_LEVEL;
        this.key = readString;
        this.value = parcel.readString();
        this.detail = parcel.readString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // The exact-class check means only another StringTripleParcel can be equal. A null
            // field equals only a null field.
            if (StringTripleParcel.class == cls) {
                StringTripleParcel other = (StringTripleParcel) obj;
                if (!ObjectsUtil.equal(this.value, other.value) || !ObjectsUtil.equal(this.key, other.key) || !ObjectsUtil.equal(this.detail, other.detail)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String key = this.key;
        int keyHash = 0;
        if (key != null) {
            keyHash = key.hashCode();
        }
        // Uses the usual 17/31 scheme, where a null field adds 0. With all three fields null the
        // result is (0 + 527) × 31 × 31 = 506447; a non-null key adds its hash before the first
        // multiplication.
        int result = (keyHash + 527) * 31;
        String value = this.value;
        if (value != null) {
            result += value.hashCode();
        }
        result = result * 31;
        String detail = this.detail;
        if (detail != null) {
            result += detail.hashCode();
        }
        return result;
    }

    @Override
    public final String toString() {
        String tag = this.tag;
        String key = this.key;
        String value = this.value;
        // The text includes the tag, key and value; detail does not appear.
        return FivePartJoiner.join("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(tag), key,
                "", value);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
        parcel.writeString(this.detail);
    }

    public StringTripleParcel(String key, String value, String detail) {
        super(DebugLog.decodeString(""));
        this.key = key;
        this.value = value;
        this.detail = detail;
    }
}
