/*
 * Carries a request made of a package name, an optional certificate hash and two flags, and writes
 * them to a Parcel as four numbered fields inside a header. The second constructor rebuilds the
 * hash from a binder by pulling its bytes through the accessor interface. It leaves the hash null
 * when the binder is null, when it yields no bytes, or when the remote call fails.
 */
package app.availability;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.gms.VersionAccessor;
import app.gms.VersionAccessorStub;
import app.gms.VersionProxy;
import app.parcel.ParcelableBase;
import app.sync2.DebugLog;
import app.sync2.ParcelWriter;
import remote.binder.BinderWrapper;
import remote.binder.RemoteService;

import javax.annotation.Nullable;

public final class CertificateRequest extends ParcelableBase {
  public final String packageName;

  @Nullable public final CertificateHash hash;

  public final boolean testOnly;
  public final boolean forceRefresh;

  public static final Parcelable.Creator<CertificateRequest> CREATOR = new AccountCreator();

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The start position returned here is handed to finishHeader after the last field, so fields 1
    // to 4 must all be written between these two calls.
    int headerStart = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeString(dest, 1, packageName);
    CertificateHash hash = this.hash;
    if (hash == null)
       {
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      hash = null;
    }
    // When no hash is present, null is passed to writeBinder for field 2 rather than the field
    // being skipped.
    ParcelWriter.writeBinder(dest, 2, hash);
    ParcelWriter.writeBooleanHeader(dest, 3, testOnly);
    ParcelWriter.writeBooleanHeader(dest, 4, forceRefresh);
    ParcelWriter.finishHeader(dest, headerStart);
  }

  public CertificateRequest(String packageName, @Nullable CertificateHash hash, boolean testOnly, boolean forceRefresh) {
    this.packageName = packageName;
    this.hash = hash;
    this.testOnly = testOnly;
    this.forceRefresh = forceRefresh;
  }

  /**
   * A null binder skips the lookup entirely and leaves the hash null.
   */
  public CertificateRequest(String packageName, @Nullable IBinder hash, boolean testOnly, boolean forceRefresh) {
    ByteBlob byteBlob = null;

    this.packageName = packageName;
    if (hash != null) {
      byte[] serviceBinder;
      try {
        int stubMarker = VersionAccessorStub.stubMarker;
        // A binder living in this process hands back its VersionAccessor directly; any other
        // binder is reached through a VersionProxy wrapping it.
        IInterface queryLocalInterface = hash.queryLocalInterface(DebugLog.decodeString(""));
        VersionAccessor versionProxy = queryLocalInterface instanceof VersionAccessor ? (VersionAccessor) queryLocalInterface : new VersionProxy(hash);
        RemoteService remoteBytes = versionProxy.getServiceBinder();

        if (remoteBytes == null) {
          serviceBinder = null;
        } else {
          // The cast to byte[] relies on the other side having wrapped a byte array, as
          // CertificateHash.getServiceBinder does.
          serviceBinder = (byte[]) BinderWrapper.unwrapLocal(remoteBytes);
        }
      } catch (RemoteException e) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        // The remote call failed, so no hash is kept.
        this.hash = byteBlob;
        // The flags are assigned here as well because the early return skips the assignments at
        // the end, and final fields must be set on every path.
        this.testOnly = testOnly;
        this.forceRefresh = forceRefresh;
        return;
      } 
      if (serviceBinder != null) {
        // The field type shows ByteBlob is a CertificateHash, so the bytes become an ordinary hash
        // object again.
        byteBlob = new ByteBlob(serviceBinder);
      } else {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
      } 
    } 
    this.hash = byteBlob;
    this.testOnly = testOnly;
    this.forceRefresh = forceRefresh;
  }
}
