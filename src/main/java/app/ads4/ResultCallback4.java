/*
 * Single-method callback that receives a result and may throw RemoteException.
 */
package app.ads4;

import android.os.RemoteException;

public interface ResultCallback4 {
    void onResult(Object result) throws RemoteException;
}
