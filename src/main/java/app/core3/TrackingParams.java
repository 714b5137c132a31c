/*
 * Holds eight immutable event fields and writes them into a header-framed parcel under field ids 1
 * to 8. Parcelable readers rebuild the object through CREATOR.
 */
package app.core3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.sync2.ParcelWriter;

public final class TrackingParams extends ParcelableBase {
    public static final Parcelable.Creator<TrackingParams> CREATOR = new ParcelableCreator();
    public final boolean enabled;
    public final long timestamp;
    public final String name;
    public final String source;
    public final String label;
    public final Bundle params;
    public final String token;
    public final long sequence;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishHeader after all fields are written,
        // so the header encloses fields 1 to 8.
        int beginHeader = ParcelWriter.writeHeader(parcel, 20293);
        // The field ids here are the keys by which the reading side matches values, so renumbering
        // breaks parcels already in use.
        ParcelWriter.writeLongHeader(parcel, 1, this.timestamp);
        ParcelWriter.writeLongHeader(parcel, 2, this.sequence);
        ParcelWriter.writeBooleanHeader(parcel, 3, this.enabled);
        ParcelWriter.writeString(parcel, 4, this.name);
        ParcelWriter.writeString(parcel, 5, this.source);
        ParcelWriter.writeString(parcel, 6, this.label);
        ParcelWriter.writeBundle(parcel, 7, this.params);
        ParcelWriter.writeString(parcel, 8, this.token);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    /**
     * Argument order is timestamp, sequence, enabled, name, source, label, params, token, which
     * matches field ids 1 to 8.
     */
    public TrackingParams(long j, long j2, boolean z, String s, String s2, String s3, Bundle bundle, String s4) {
        this.timestamp = j;
        this.sequence = j2;
        this.enabled = z;
        this.name = s;
        this.source = s2;
        this.label = s3;
        this.params = bundle;
        this.token = s4;
    }
}
