/*
 * Rebuilds a TelemetryData from a Parcel: field 1 gives the version and field 2 a typed list of
 * TelemetryItem, read until the end position from the header, while other ids are skipped.
 */
package app.gms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultCreator2
        implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = ParcelUtils.ParcelReader.readHeader(parcel);
    int version = 0;
    ArrayList list = null;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      switch ((char)header)
      {
        default:
          ParcelUtils.ParcelReader.skipUnknownField(parcel, header);
          break;
        case '\001':
          version = ParcelUtils.ParcelReader.readInt(parcel, header);
          break;
        case '\002':
          int size = ParcelUtils.ParcelReader.readSize(parcel, header);
          int position = parcel.dataPosition();
          // A size of 0 leaves the list null; otherwise the position is set to start plus size
          // after reading, so the loop resumes at the next field wherever the list read stopped.
          if (size == 0) {
            list = null;
          } else {
            list = parcel.createTypedArrayList(TelemetryItem.CREATOR);
            parcel.setDataPosition(position + size);
          }
          break;
      }
    }
    ParcelUtils.ParcelReader.enforceFinished(parcel, end);
    return new TelemetryData(version, list);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new TelemetryData[size];
  }
}
