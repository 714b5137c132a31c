/*
 * Binder interface to a remote ad service; each call sends a config key or a request parcel with a
 * callback for the reply, and may throw RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdRequestService2 extends IInterface {
    void fetchConfig(String str, AdRequestCallback adRequestCallback) throws RemoteException;
    void loadAd(AdRequestParcel adRequestParcel, AdRequestCallback adRequestCallback) throws RemoteException;
    void showAd(AdRequestParcel adRequestParcel, AdRequestCallback adRequestCallback) throws RemoteException;
    void requestAd(AdRequestParcel adRequestParcel, AdRequestCallback adRequestCallback) throws RemoteException;
}
