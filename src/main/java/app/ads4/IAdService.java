/*
 * Binder interface for an ad service that takes an ad unit id, a listener proxy and zze load
 * requests; every call may throw RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface IAdService extends IInterface {
    void loadAd(zze request) throws RemoteException;

    void setAdUnitId(String str) throws RemoteException;

    void setAdListener(AdListenerProxy2 listener) throws RemoteException;
}
