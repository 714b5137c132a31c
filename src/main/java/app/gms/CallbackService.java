/*
 * Binder interface with one remote call that sends a PendingCallback and a ConnectionResponse.
 */
package app.gms;

import android.os.IInterface;
import android.os.RemoteException;

public interface CallbackService extends IInterface {
   void requestService(PendingCallback callback, ConnectionResponse onVersioningCompleted) throws RemoteException;
}
