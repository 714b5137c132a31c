/*
 * Models a fixed 25-byte value that is exposed through the version-accessor interface. Its version
 * number is the content hash of the bytes, and its service binder wraps the bytes themselves. Two
 * instances therefore compare equal across that interface by hash first and then by byte contents.
 */
package app.availability;

import android.os.RemoteException;

import app.gms.Preconditions;
import app.gms.VersionAccessor;
import app.gms.VersionAccessorStub;
import app.sync2.DebugLog;
import remote.binder.BinderWrapper;
import remote.binder.RemoteService;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateHash extends VersionAccessorStub {

  public final int hash;

  public abstract byte[] getBytes();

  public CertificateHash(byte[] certHash) {
    // The array must hold exactly 25 bytes.
    Preconditions.checkArgument(certHash.length == 25);
    // The hash is computed once, from the constructor's array, so getBytes must keep returning the
    // same contents for equals and hashCode to stay consistent.
    this.hash = Arrays.hashCode(certHash);
  }

  public static byte[] encodeString(String str) {
    try {
      // The charset name comes from a decoded string; an unsupported charset is treated as
      // impossible and rethrown as an AssertionError.
      return str.getBytes(DebugLog.decodeString(""));
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  @Override 
  public final boolean equals(Object obj) {
    RemoteService serviceBinder;
    if (obj != null && (obj instanceof VersionAccessor)) {
      try {
        VersionAccessor senderShim = (VersionAccessor) obj;
        // The cheap hash comparison runs first; the bytes are fetched and compared only when the
        // hashes match and a binder is returned.
        if (senderShim.getVersion() == this.hash && (serviceBinder = senderShim.getServiceBinder()) != null) {
          byte[] otherBytes = (byte[]) BinderWrapper.unwrapLocal(serviceBinder);
          return Arrays.equals(getBytes(), otherBytes);
        }
        return false;
      } catch (RemoteException unused) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        return false;
      }
    }
    return false;
  }

  @Override 
  public final int getVersion() {
    return this.hash;
  }

  @Override 
  public final int hashCode() {
    return this.hash;
  }

  @Override 
  public final RemoteService getServiceBinder() {
    byte[] bytes = getBytes();
    return new BinderWrapper<>(bytes);
  }
}
