/*
 * Identifies an item by a string key plus a version, where the long version code wins and the
 * deprecated int code is used only when the long code is -1. Equality, hashing, printing and
 * parceling all use that resolved version. Ids built from different but equivalent fields
 * therefore behave as the same id.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import app.parcel.ParcelableBase;
import app.sync2.DebugLog;
import app.sync2.ParcelWriter;

import java.util.Arrays;

public final class VersionedId extends ParcelableBase {

  @Deprecated
  public final int legacyVersionCode;
  public final String key;

  public final long versionCode;

  public static final Parcelable.Creator<VersionedId> CREATOR = new NameCreator();

  // Falls back to the legacy version code when no version code is set.
  public final long getVersionCode() {
    long j = this.versionCode;
    // For example, new VersionedId("a", 7, -1L) reports 7, while new VersionedId("a", 7, 3L)
    // reports 3 and ignores the legacy code.
    if (j == -1L) {
      return this.legacyVersionCode;
    }
    return j;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof VersionedId) {
      VersionedId otherId = (VersionedId) other;
      String str = this.key;
      // Keys match when both are null or both are equal, and versions are compared after
      // resolution, so ("a", 5, -1) and ("a", 0, 5) are equal.
      if ((str != null && str.equals(otherId.key) || this.key == null && otherId.key == null)
          && getVersionCode() == otherId.getVersionCode()) return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashes the same two values equals compares, so equal ids always share a hash code.
    return Arrays.hashCode(new Object[]{this.key, Long.valueOf(getVersionCode())});
  }

  @Override
  public final String toString() {
    Objects.ToStringHelper printer = Objects.toStringHelper(this);
    String string = DebugLog.decodeString("");
    printer.add(string, this.key);
    String str = DebugLog.decodeString("");
    // The printed version is the resolved one, not the raw field.
    printer.add(str, getVersionCode());
    return printer.toString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int headerStart = ParcelWriter.writeHeader(dest, 20293);
    ParcelWriter.writeString(dest, 1, this.key);
    ParcelWriter.writeIntHeader(dest, 2, this.legacyVersionCode);
    // Field 3 carries the resolved version, so an id whose version code is -1 writes its legacy
    // code in both fields 2 and 3.
    ParcelWriter.writeLongHeader(dest, 3, getVersionCode());
    ParcelWriter.finishHeader(dest, headerStart);
  }

  public VersionedId(String key) {
    this.key = key;
    // With versionCode set to 1, the -1 legacy code is never consulted by getVersionCode.
    this.versionCode = 1L;
    this.legacyVersionCode = -1;
  }

  public VersionedId(String key, int legacyVersionCode, long versionCode) {
    this.key = key;
    this.legacyVersionCode = legacyVersionCode;
    this.versionCode = versionCode;
  }
}
