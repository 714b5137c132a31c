/*
 * Immutable record of 24 values written to a Parcel in the safe-parcel style, each value tagged by
 * a numeric field id inside one header block. The first constructor builds records from caller
 * values, checking that key is not empty and turning an empty extra into null, while fixing
 * legacyTime and extraTag. The second constructor assigns every field exactly as given.
 * writeToParcel emits fields in ascending id order, leaves ids 17 and 20 unused, and omits id 21
 * when optional is null. Reading goes through CREATOR, a ParcelableRecordCreator.
 */
package app.sync2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.gms.Checks;
import app.parcel.SafeParcelReader_ParcelableBase;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableRecord extends SafeParcelReader_ParcelableBase
{
    /**
     * Parcelable requires a public static CREATOR field; it builds instances from a parcel.
     */
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    /**
     * Raw List written with writeStringList under id 23, so its elements are expected to be
     * Strings.
     */
    public final List consentCode;
    public final boolean enabled;
    public final String source;
    public final int mode;
    public final String secondaryId;
    public final String region;
    public final long start;
    public final String type;
    /**
     * Tri-state: null means unset and is left out of the parcel, unlike the primitive flags, which
     * are always written.
     */
    public final Boolean optional;
    public final String payload;
    public final long timestamp;
    public final String extraTag;
    public final long expiry;
    public final long step;
    public final long interval;
    public final boolean primaryFlag;
    public final String label;
    public final boolean force;
    public final String key;
    /**
     * The first constructor always stores 0 here; only the second one carries a non-zero value
     * through.
     */
    @Deprecated
    public final long legacyTime;
    public final String extra;
    public final boolean secondaryFlag;
    public final String settingsCode;
    public final String version;

    public ParcelableRecord(final String key, final String extra, final String secondaryId, final long timestamp, final String label, final long start, final long interval, final String type, final boolean enabled, final boolean force, final String source, final long step, final int mode, final boolean primaryFlag, final boolean secondaryFlag, final String payload, final Boolean optional, final long expiry, final List consentCode, final String settingsCode, final String region, final String version) {
        super();
        Checks.checkNotEmptyString(key);
        this.key = key;
        String extraValue;
        // An empty extra is stored as null, so "" and null end up identical.
        if (!TextUtils.isEmpty((CharSequence) extra)) {
            extraValue = extra;
        }
        else {
            extraValue = null;
        }
        this.extra = extraValue;
        this.secondaryId = secondaryId;
        this.timestamp = timestamp;
        this.label = label;
        this.start = start;
        this.interval = interval;
        this.type = type;
        this.enabled = enabled;
        this.force = force;
        this.source = source;
        // legacyTime and extraTag are not parameters of this constructor and are fixed at 0 and
        // null.
        this.legacyTime = 0L;
        this.step = step;
        this.mode = mode;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.payload = payload;
        this.optional = optional;
        this.expiry = expiry;
        this.consentCode = consentCode;
        this.extraTag = null;
        this.settingsCode = settingsCode;
        this.region = region;
        this.version = version;
    }
    /**
     * Assigns all 24 fields from parameters, including legacyTime and extraTag, with no check on
     * key and no handling of an empty extra.
     */
    public ParcelableRecord(final String key, final String extra, final String secondaryId, final String label, final long start, final long interval, final String type, final boolean enabled, final boolean force, final long timestamp, final String source, final long legacyTime, final long step, final int mode, final boolean primaryFlag, final boolean secondaryFlag, final String payload, final Boolean optional, final long expiry, final ArrayList consentCode, final String extraTag, final String settingsCode, final String region, final String version) {
        this.key = key;
        this.extra = extra;
        this.secondaryId = secondaryId;
        this.timestamp = timestamp;
        this.label = label;
        this.start = start;
        this.interval = interval;
        this.type = type;
        this.enabled = enabled;
        this.force = force;
        this.source = source;
        this.legacyTime = legacyTime;
        this.step = step;
        this.mode = mode;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.payload = payload;
        this.optional = optional;
        this.expiry = expiry;
        this.consentCode = consentCode;
        this.extraTag = extraTag;
        this.settingsCode = settingsCode;
        this.region = region;
        this.version = version;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // beginHeader returns a position that finishHeader takes at the end to close the block, so
        // every field must be written between the two calls.
        final int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Each id is written alongside its value, so renumbering one changes the written layout.
        ParcelWriter.writeString(parcel, 2, this.key);
        ParcelWriter.writeString(parcel, 3, this.extra);
        ParcelWriter.writeString(parcel, 4, this.secondaryId);
        ParcelWriter.writeString(parcel, 5, this.label);
        ParcelWriter.writeLongHeader(parcel, 6, this.start);
        ParcelWriter.writeLongHeader(parcel, 7, this.interval);
        ParcelWriter.writeString(parcel, 8, this.type);
        ParcelWriter.writeBooleanHeader(parcel, 9, this.enabled);
        ParcelWriter.writeBooleanHeader(parcel, 10, this.force);
        ParcelWriter.writeLongHeader(parcel, 11, this.timestamp);
        ParcelWriter.writeString(parcel, 12, this.source);
        ParcelWriter.writeLongHeader(parcel, 13, this.legacyTime);
        ParcelWriter.writeLongHeader(parcel, 14, this.step);
        ParcelWriter.writeIntHeader(parcel, 15, this.mode);
        ParcelWriter.writeBooleanHeader(parcel, 16, this.primaryFlag);
        // Id 17 is skipped between primaryFlag and secondaryFlag, and id 20 between payload and
        // optional.
        ParcelWriter.writeBooleanHeader(parcel, 18, this.secondaryFlag);
        ParcelWriter.writeString(parcel, 19, this.payload);
        final Boolean optional = this.optional;
        if (optional != null) {
            // header of field 21 with a 4-byte payload
            parcel.writeInt(262165);
            int value;
            // Example: Boolean.TRUE writes the header int and then 1, Boolean.FALSE writes it and
            // then 0, and null writes nothing for this id.
            if (optional) {
                value = 1;
            }
            else {
                value = 0;
            }
            parcel.writeInt(value);
        }
        ParcelWriter.writeLongHeader(parcel, 22, this.expiry);
        ParcelWriter.writeStringList(parcel, 23, this.consentCode);
        ParcelWriter.writeString(parcel, 24, this.extraTag);
        ParcelWriter.writeString(parcel, 25, this.settingsCode);
        ParcelWriter.writeString(parcel, 26, this.region);
        ParcelWriter.writeString(parcel, 27, this.version);
        // Closes the block opened by beginHeader.
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
