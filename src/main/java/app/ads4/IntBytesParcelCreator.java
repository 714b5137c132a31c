/*
 * Rebuilds a ParcelableData from a parcel written as a header followed by numbered fields.
 * readHeader gives the end position, and each field header selects field 1 as an int or field 2 as
 * a byte array; any other field is skipped. enforceFinished checks that reading stopped at the
 * end. Fields that are absent leave 0 and null.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntBytesParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelSupport.ParcelReader.readHeader(parcel);
    int intValue = 0;
    byte[] bytes = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The cast to char keeps the low 16 bits of the header, and those bits hold the field
      // number.
      switch ((char) header) {
        case 1:
          intValue = ParcelSupport.ParcelReader.readInt(parcel, header);
          break;
        case 2:
          bytes = ParcelSupport.ParcelReader.readByteArray(parcel, header);
          break;
        default:
          ParcelSupport.ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    ParcelSupport.ParcelReader.enforceFinished(parcel, end);
    return new ParcelableData(intValue, bytes);
  }

  @Override
  public final Object[] newArray(int i) {
    return new ParcelableData[i];
  }
}
