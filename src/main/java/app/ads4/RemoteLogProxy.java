/*
 * Client side of a Binder interface with two calls. notifyReady sends code 2 with no arguments,
 * and onMessage sends code 1 with the message string.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;


public final class RemoteLogProxy extends BinderProxy3 implements MessageListener {
    public RemoteLogProxy(IBinder binder) {
        super(binder, DebugLog.decodeString(""));
    }

      @Override public final void notifyReady() throws RemoteException {
        Parcel data = obtainRequestParcel();
        transactForResult(data, 2);
      }

      @Override public final void onMessage(String message) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(message);
        transactForResult(data, 1);
      }
}
