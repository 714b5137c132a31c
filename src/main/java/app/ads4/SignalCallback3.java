/*
 * Binder interface to attach or detach a remote view wrapper and to destroy the callback; any call
 * can throw RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignalCallback3 extends IInterface {
   void attachView(AdRequestTypes.RemoteService view) throws RemoteException;

   void detachView(AdRequestTypes.RemoteService view) throws RemoteException;

   void destroy() throws RemoteException;
}
