/*
 * Binder interface with two remote calls: an integer version and a ResponseBinder.
 */
package app.gms;

import android.os.IInterface;
import android.os.RemoteException;

public interface VersionAccessor extends IInterface {
   int getVersion() throws RemoteException;

   BinderTypes.ResponseBinder getServiceBinder() throws RemoteException;
}
