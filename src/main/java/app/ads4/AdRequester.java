/*
 * Contract for starting an ad request on an ad unit, with the outcome reported through a listener.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public interface AdRequester {
    boolean requestAd(zzl adRequestInfo, String adUnitId, KeysetTemplates renderingConfig, AdRequestListener listener) throws RemoteException;

    boolean isReady();
}
