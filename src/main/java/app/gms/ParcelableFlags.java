/*
 * Parcelable holding five settings, written as one header-framed block whose fields are numbered 1
 * to 5.
 */
package app.gms;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlags extends ParcelKit.AbstractParcelable {
   public static final Parcelable.Creator<ParcelableFlags> CREATOR = new NoteListFragment();
   public final int version;
   public final boolean cacheable;
   public final boolean forceRefresh;
   public final int priority;
   public final int timeout;

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The block is opened here and closed by finishHeader with the returned position; fields go
      // in number order: version, cacheable, forceRefresh, priority, timeout.
      int beginPos = ParcelTools.ParcelWriter.beginHeader(dest, 20293);
      ParcelTools.ParcelWriter.writeIntHeader(dest, 1, this.version);
      ParcelTools.ParcelWriter.writeBooleanHeader(dest, 2, this.cacheable);
      ParcelTools.ParcelWriter.writeBooleanHeader(dest, 3, this.forceRefresh);
      ParcelTools.ParcelWriter.writeIntHeader(dest, 4, this.priority);
      ParcelTools.ParcelWriter.writeIntHeader(dest, 5, this.timeout);
      ParcelTools.ParcelWriter.finishHeader(dest, beginPos);
   }

   /**
    * Argument order differs from field order: the two ints follow version and the booleans come
    * last.
    */
   public ParcelableFlags(int version, int priority, int timeout, boolean cacheable, boolean forceRefresh) {
      this.version = version;
      this.cacheable = cacheable;
      this.forceRefresh = forceRefresh;
      this.priority = priority;
      this.timeout = timeout;
   }
}
