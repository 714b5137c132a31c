/*
 * Writes and reads EventParcel in a tagged-field parcel format. writeToParcel emits fields 2 to 5
 * inside a header. createFromParcel reads fields up to the header's end position, matching each
 * one by its id.
 */
package app.sync2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** Implements the {@link android.os.Parcelable.Creator} interface. */
public final class ParcelableCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = ParcelReader.readHeader(parcel);
    String str = null;
    EventBundle eventBundle = null;
    String str2 = null;
    long j = 0;
    // Each field starts with an int, and the char cast keeps its low 16 bits as the id, so
    // 0x00080002 goes to case 2. Unknown ids are skipped, and absent fields stay null or 0.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      switch ((char) readHeader) {
        case 2:
          str = ParcelReader.readString(parcel, readHeader);
          break;
        case 3:
          eventBundle = ParcelReader.readParcelable(
              parcel, readHeader, EventBundle.CREATOR);
          break;
        case 4:
          str2 = ParcelReader.readString(parcel, readHeader);
          break;
        case 5:
          j = ParcelReader.readLong(parcel, readHeader);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    ParcelReader.enforceFinished(parcel, validateObjectHeader);
    // Argument order (name, bundle, tag, timestamp) follows field ids 2 to 5.
    return new EventParcel(str, eventBundle, str2, j);
  }

  @Override
  public final Object[] newArray(int i) {
    return new EventParcel[i];
  }

  /**
   * Field ids written here must match the cases in createFromParcel, or a round trip loses or
   * misplaces fields.
   */
  public static void writeToParcel(EventParcel eventParcel, Parcel parcel, int i) {
    int beginHeader = ParcelWriter.writeHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 2, eventParcel.name);
    ParcelWriter.writeParcelable(parcel, 3, eventParcel.bundle, i);
    ParcelWriter.writeString(parcel, 4, eventParcel.tag);
    ParcelWriter.writeLongHeader(parcel, 5, eventParcel.timestamp);
    ParcelWriter.finishHeader(parcel, beginHeader);
  }
}
