/*
 * Client side of a Binder interface whose descriptor is passed to the base constructor. Each call
 * obtains a request parcel from the base, writes its arguments in a fixed order and sends it with
 * its own transaction code. Codes 3 to 8 are used. The other side must read the arguments in the
 * same order. Any Binder failure surfaces as RemoteException.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.binder.BinderWrapper;
import app.sync2.StringDecoder;

public final class RemoteConfigProxy extends BinderProxy3 implements RemoteConfigListener {
    public RemoteConfigProxy(IBinder binder) {
        super(binder, StringDecoder.DebugLog.decodeString(""));
    }

      @Override public final void onStart() throws RemoteException {
        Parcel data = obtainRequestParcel();
        transactForResult(data, 3);
      }

      @Override public final void sendPayload(byte[] payload) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeByteArray(payload);
        transactForResult(data, 5);
      }

      @Override public final void sendStatus(int status) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(status);
        transactForResult(data, 6);
      }

      @Override public final void sendCode(int code) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(code);
        transactForResult(data, 7);
      }

      @Override public final void sendCallback(BinderWrapper callback, String extra) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // The wrapper goes first, then the extra string, then a null string. The receiver reads
        // three values even though only two carry data.
        ParcelUtils.writeBinderWrapper(data, callback);
        data.writeString(extra);
        data.writeString(null);
        transactForResult(data, 8);
      }

      @Override public final void requestVersion() throws RemoteException {
        Parcel data = obtainRequestParcel();
        // A null int array is written so the request still carries the argument slot the
        // transaction expects.
        data.writeIntArray(null);
        transactForResult(data, 4);
      }
}
