/*
 * Binder interface with a single callback that delivers a list and may fail with RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ListCallback extends IInterface {
   void onListReceived(List data) throws RemoteException;
}
