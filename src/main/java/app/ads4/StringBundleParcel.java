/*
 * Parcelable pairing a string label with a Bundle. writeToParcel opens a header with 20293, writes
 * the label as field 1 and the bundle as field 2, and closes the header only after both fields.
 */
package app.ads4;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.sync2.ParcelWriter;
import app.parcel.ParcelableBase;

public final class StringBundleParcel extends ParcelableBase {
   public static final Parcelable.Creator<StringBundleParcel> CREATOR = new StringBundleParcelCreator();
   public final String label;
   public final Bundle bundle;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeString(parcel, 1, this.label);
      ParcelWriter.writeBundle(parcel, 2, this.bundle);
      ParcelWriter.finishHeader(parcel, header);
   }

   public StringBundleParcel(Bundle bundle, String label) {
      this.label = label;
      this.bundle = bundle;
   }
}
