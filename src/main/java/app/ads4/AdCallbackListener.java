/*
 * Binder callback interface that reports an ad load's result: an error code, or success.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdCallbackListener extends IInterface {
   void onError(int errorCode) throws RemoteException;

   void onLoaded() throws RemoteException;
}
