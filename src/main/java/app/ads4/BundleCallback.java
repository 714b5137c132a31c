/*
 * Callback that receives one result object and may throw RemoteException.
 */
package app.ads4;

import android.os.RemoteException;

public interface BundleCallback {
    void onResult(Object object) throws RemoteException;
}
