/*
 * Parcelable status value holding a code, an optional message and an enabled flag. It is written
 * as a tagged parcel that StatusParcelCreator reads back.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.sync2.ParcelWriter;
import app.sync2.StringDecoder;

import javax.annotation.Nullable;

public final class StatusParcel extends ParcelableBase {
  @Nullable public final String message;
  public final boolean enabled;
  public final int code;

  public StatusParcel(int code, @Nullable String message, boolean enabled) {
    this.enabled = enabled;
    this.message = message;
    // The stored code is the findLevel result minus one, not the argument itself. A round trip
    // through the parcel applies this again to the already stored value.
    this.code = StringDecoder.findLevel(code) - 1;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int headerStart = ParcelWriter.beginHeader(dest, 20293);

    ParcelWriter.writeBooleanHeader(dest, 1, enabled);
    ParcelWriter.writeString(dest, 2, message);
    ParcelWriter.writeIntHeader(dest, 3, code);
    ParcelWriter.finishHeader(dest, headerStart);
  }

  public static final Parcelable.Creator<StatusParcel> CREATOR = new StatusParcelCreator();
}
