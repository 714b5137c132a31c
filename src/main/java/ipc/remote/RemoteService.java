/*
 * Binder interface with one string query and two boolean queries, each of which can fail with
 * RemoteException.
 */
package ipc.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    String getLabel() throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isStarted() throws RemoteException;
}
