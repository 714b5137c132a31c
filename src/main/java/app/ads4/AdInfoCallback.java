/*
 * Binder-capable callback that receives a service interface plus a result string; calls may throw
 * RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdInfoCallback extends IInterface {
    void notifyResult(AdServiceInterface adServiceInterface, String str) throws RemoteException;
}
