/*
 * Binder interface that reports either a list of results or an error message.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AdListener3
extends IInterface {
    public void onResults(List results) throws RemoteException;

    public void onError(String message) throws RemoteException;
}
