/*
 * Reads an EventBundle from a parcel by walking field ids until the end position given by the
 * header. It keeps the bundle from field 2 and skips every other field, so unknown fields do not
 * stop the read.
 */
package app.sync2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/**
 * Handles parcel deserialization of {@link EventBundle}.
 */
public final class BundleParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        Bundle data = null;
        while (parcel.dataPosition() < header) {
            int fieldId = parcel.readInt();
            // The char cast means only the low 16 bits of the int choose the field.
            char field = (char) fieldId;
            switch (field) {
                case 2:
                    data = ParcelReader.readBundle(parcel, fieldId);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, fieldId);
            }
        }
        ParcelReader.enforceFinished(parcel, header);
        // If field 2 never appeared, the EventBundle is built with a null bundle.
        return new EventBundle(data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventBundle[size];
    }
}
