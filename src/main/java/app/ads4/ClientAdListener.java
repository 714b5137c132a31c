/*
 * Binder callback interface with one method taking an info argument and four argument-free
 * lifecycle-named methods, each able to throw RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface ClientAdListener extends IInterface {
    void onAdRequest(zze info) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
