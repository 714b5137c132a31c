/*
 * Rebuilds a CertificateRequest from a tagged-field Parcel. A header read gives the end position,
 * and each field starts with an int whose low 16 bits pick one of four values: a string, a binder
 * and two booleans. Unknown tags are skipped, and absent fields keep null or false.
 */
package app.availability;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class AccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        String str = null;
        boolean z = false;
        IBinder iBinder = null;
        boolean z2 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps only the low 16 bits of the field header as the tag. Each reader
            // still receives the whole header.
            switch ((char) readHeader) {
                case 1:
                    str = ParcelReader.readString(parcel, readHeader);
                    break;
                case 2:
                    iBinder = ParcelReader.readStrongBinder(parcel, readHeader);
                    break;
                case 3:
                    z = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 4:
                    z2 = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    // Skipping unknown tags lets a parcel with extra fields still decode.
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.enforceFinished(parcel, validateObjectHeader);
        // Tag 2 is the second constructor argument, and tags 3 and 4 are the third and fourth in
        // that order, so swapping cases swaps the two flags.
        return new CertificateRequest(str, iBinder, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CertificateRequest[i];
    }
}
