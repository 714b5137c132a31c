/*
 * Binder interface that receives collected signals through a single callback, which may throw
 * RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignalCallback extends IInterface {

    void onSignalsCollected(EmptyAdBinder bundle) throws RemoteException;
}
