/*
 * Remote interface for a view-related object. It exposes float values, a wrapped remote object
 * that can be read and replaced, and a boolean flag, and every call can fail with RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;

public interface AdViewInterface extends IInterface {
    float zze() throws RemoteException;

    float zzf() throws RemoteException;

    float zzg() throws RemoteException;

    zzdq zzh() throws RemoteException;

    ObjectWrapping.RemoteService zzi() throws RemoteException;

    void zzj(ObjectWrapping.RemoteService remoteService) throws RemoteException;

    boolean zzk() throws RemoteException;
}
