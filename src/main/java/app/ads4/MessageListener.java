/*
 * Binder interface for a remote listener that receives a ready signal and string messages.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface MessageListener extends IInterface {

    void notifyReady() throws RemoteException;

    void onMessage(String message) throws RemoteException;

}
