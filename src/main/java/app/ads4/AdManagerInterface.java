/*
 * Declares the remote-call contract for one ad instance. It is an IInterface, and every method can
 * throw RemoteException. A caller loads with a zzl request and an AdCallback, through loadAd or
 * loadAdAsync, and then shows the ad through an Events.ObjectWrapper, with an optional flag. Other
 * methods set listeners for ad, app-event and reward events, set options, and read the extras,
 * info, signal data, adapter class name and loading state.
 */
package app.ads4;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdd;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzl;

public interface AdManagerInterface extends IInterface {
    Bundle getExtras() throws RemoteException;

    zzdn getInfo() throws RemoteException;

    SignalData getVideoController() throws RemoteException;

    String getMediationAdapterClassName() throws RemoteException;

    void loadAd(zzl request, AdCallback adCallback) throws RemoteException;

    void loadAdAsync(zzl request, AdCallback adCallback) throws RemoteException;

    void setManualMode(boolean b) throws RemoteException;

    void setAdListener(zzdd adListener) throws RemoteException;

    void setAppEventListener(zzdg appEventListener) throws RemoteException;

    void setRewardListener(RewardListener adapterEventListener) throws RemoteException;

    void setVideoOptions(ServerVerificationParcel videoOptionsParcel) throws RemoteException;

    void showAd(Events.ObjectWrapper objectWrapper) throws RemoteException;

    void showAdWithOptions(Events.ObjectWrapper objectWrapper, boolean b) throws RemoteException;

    boolean isLoading() throws RemoteException;

    void setAdRequestOptions(AdRequestOptions adRequestOptions) throws RemoteException;
}
