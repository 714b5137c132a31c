/*
 * Rebuilds an EventRecord from a Parcel laid out as a series of field headers, each followed by
 * its value, using ParcelSupport.ParcelReader. The value from readHeader serves as the end
 * position, and the loop runs until the parcel reaches it. Each header's low 16 bits pick which
 * local receives the value. All locals are then passed to the EventRecord constructor in a fixed
 * order.
 */
package app.ads4;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelSupport.ParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults of zero, false or null, so a parcel
        // holding only field 2 yields a record with just that string set.
        long longField3 = 0;
        long longField9 = 0;
        String stringField2 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField6 = null;
        Bundle bundleField7 = null;
        String stringField10 = null;
        boolean booleanField8 = false;
        int intField11 = 0;
        // Each entry starts with a header naming its field id; unknown ids are skipped.
        while (parcel.dataPosition() < readHeader) {
            // The whole header int is passed to each reader call, while the char cast keeps only
            // its low 16 bits for choosing the case.
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    stringField2 = ParcelSupport.ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    longField3 = ParcelSupport.ParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    stringField4 = ParcelSupport.ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    stringField5 = ParcelSupport.ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    stringField6 = ParcelSupport.ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    bundleField7 = ParcelSupport.ParcelReader.readBundle(parcel, readInt);
                    break;
                case 8:
                    booleanField8 = ParcelSupport.ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    longField9 = ParcelSupport.ParcelReader.readLong(parcel, readInt);
                    break;
                case 10:
                    stringField10 = ParcelSupport.ParcelReader.readString(parcel, readInt);
                    break;
                case 11:
                    intField11 = ParcelSupport.ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Ids outside 2 to 11 are skipped, not rejected, so a parcel carrying an extra
                    // field such as id 12 still decodes and the loop moves on.
                    ParcelSupport.ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Runs once every field has been consumed and before the record is built, given the same
        // end position the loop used.
        ParcelSupport.ParcelReader.enforceFinished(parcel, readHeader);
        return new EventRecord(stringField2, longField3, stringField4, stringField5, stringField6, bundleField7, booleanField8, longField9, stringField10, intField11);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed EventRecord array of the requested size with every slot null.
        return new EventRecord[size];
    }
}
