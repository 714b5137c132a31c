/*
 * Binder callback that receives an AdServiceInterface when a remote result is ready.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteResultCallback extends IInterface {
    void notifyResult(AdServiceInterface adServiceInterface) throws RemoteException;
}
