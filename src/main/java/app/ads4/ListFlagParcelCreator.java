/*
 * Parcelable creator that reads a ListFlagParcel field by field until the end offset taken from
 * the header, then checks that the whole object was consumed.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class ListFlagParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      ArrayList<String> list = null;
      boolean flag = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits of the field header as the field id, so a header of
         // 0x00040003 selects id 3, the string list. Unknown ids are skipped. Absent fields leave
         // the list null and the flag false.
         switch((char)header) {
         case 2:
            flag = ParcelReader.readBoolean(parcel, header);
            break;
         case 3:
            list = ParcelReader.readStringList(parcel, header);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.enforceFinished(parcel, end);
      return new ListFlagParcel(list, flag);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ListFlagParcel[size];
   }
}
