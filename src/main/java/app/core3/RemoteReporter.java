/*
 * Binder interface for remote calls: reportEvent sends a long, a Bundle and two strings, and
 * getVersion returns an int.
 */
package app.core3;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteReporter extends IInterface {
    void reportEvent(long i, Bundle bundle, String str, String str2) throws RemoteException;

    int getVersion() throws RemoteException;
}
