/*
 * Rebuilds a ParcelableResult from a header-framed parcel block, reading fields until the block's
 * end. Absent fields keep their defaults: status 0, the others null.
 */
package app.gms;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new ParcelableResult[size];
   }

   @Override
   public final Object createFromParcel(Parcel in) {
      int statusCode = 0;
      int end = ParcelKit.ParcelReader.readHeader(in);
      Bundle bundle = null;
      AvailabilityTypes.ClientInfo[] pendingIntent = null;
      ConnectionInfo version = null;

      while(in.dataPosition() < end) {
         int parcelable = in.readInt();
         // The cast keeps the low 16 bits of the field header as the field number; for example a
         // header of 0x00040003 becomes 3 and fills statusCode.
         switch((char)parcelable) {
         case 1:
            bundle = ParcelKit.ParcelReader.readBundle(in, parcelable);
            break;
         case 2:
            pendingIntent = (AvailabilityTypes.ClientInfo[])ParcelKit.ParcelReader.readTypedArray(in, parcelable, AvailabilityTypes.ClientInfo.CREATOR);
            break;
         case 3:
            statusCode = ParcelKit.ParcelReader.readInt(in, parcelable);
            break;
         case 4:
            version = (ConnectionInfo)ParcelKit.ParcelReader.readParcelable(in, parcelable, ConnectionInfo.CREATOR);
            break;
         default:
            // Unknown field numbers are skipped, so extra fields from another writer don't stop
            // parsing.
            ParcelKit.ParcelReader.skipUnknownField(in, parcelable);
         }
      }

      ParcelKit.ParcelReader.enforceFinished(in, end);
      return new ParcelableResult(bundle, pendingIntent, statusCode, version);
   }
}
