/*
 * Binder interface for a remote call that sends one Bundle and receives one back.
 */
package app.core3;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteBundleService extends IInterface {
    Bundle sendBundle(Bundle bundle) throws RemoteException;
}
