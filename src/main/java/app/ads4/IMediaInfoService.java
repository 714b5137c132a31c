/*
 * Remote interface exposing a wrapped object, a count, a size, a Uri and a ratio; each call can
 * throw RemoteException.
 */
package app.ads4;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMediaInfoService extends IInterface {
    Wrappers.ObjectWrapper getInfo() throws RemoteException;

    int getCount() throws RemoteException;

    int getSize() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getRatio() throws RemoteException;
}
