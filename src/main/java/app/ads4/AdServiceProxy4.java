/*
 * Client-side binder proxy that turns ad service calls into parcel transactions against a remote
 * IBinder. Each method obtains a request parcel, writes its arguments in a fixed order and sends
 * it with a numeric transaction code that picks the remote method. Calls without a result go
 * through transactForResult. Calls with a result use transactForParcel, read the reply, then
 * recycle it. The write order and codes must match what the remote side reads, or arguments land
 * in the wrong slots.
 */
package app.ads4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdp;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

public final class AdServiceProxy4 extends BinderProxy3 implements AdServiceInterface3 {
    public AdServiceProxy4(IBinder remote) {
        // The string passed to the base constructor along with the binder is fixed for every call
        // made through this proxy.
        super(remote, Strings.StringDecoder.decodeString(""));
    }

    @Override
    public final void loadBannerAd(String adUnitId, String nonPersonalizedAds, zzl adRequest, RemoteObjects.RemoteService slot, BannerAdListener bannerListener, AdServiceCallback callback, zzq adSize) throws RemoteException {
        // Arguments go in as two strings, the request parcelable, three interface handles, then
        // the size parcelable. Code 21 is all that separates this call from loadInterstitialAd,
        // which writes the same layout under code 13.
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeString(adUnitId);
        parcelObtainRequestParcel.writeString(nonPersonalizedAds);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adRequest);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, bannerListener);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, callback);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adSize);
        transactForResult(parcelObtainRequestParcel, 21);
    }

    @Override
    public final boolean isLoaded(RemoteObjects.RemoteService slot) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        // The reply carries the answer as an int, and any non-zero value reads as true; for
        // example, 1 and -1 both give true.
        Parcel parcelTransactForParcel = transactForParcel(parcelObtainRequestParcel, 15);
        boolean zZza = parcelTransactForParcel.readInt() != 0;
        // The reply parcel is recycled only after the value is read, since reading a recycled
        // parcel is not valid.
        parcelTransactForParcel.recycle();
        return zZza;
    }

    @Override
    public final void setUserId(String userId) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        // A null userId is written as a null string entry, which Parcel.writeString accepts.
        parcelObtainRequestParcel.writeString(userId);
        transactForResult(parcelObtainRequestParcel, 19);
    }

    @Override
    public final void initialize(RemoteObjects.RemoteService remoteService, String configUrl, Bundle platformConfig, Bundle crashConfig, zzq launchConfig, FlushCallback flushCallback) throws RemoteException {
        // Setup call under code 1 writes one interface handle, a string, three parcelables and the
        // flush callback interface, in that order.
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeInterface(parcelObtainRequestParcel, remoteService);
        parcelObtainRequestParcel.writeString(configUrl);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, platformConfig);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, crashConfig);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, launchConfig);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, flushCallback);
        transactForResult(parcelObtainRequestParcel, 1);
    }

    @Override
    public final void loadRewardedAd(String adUnitId, String requestData, zzl adRequest, RemoteObjects.RemoteService slot, RewardedAdListener rewardListener, AdServiceCallback callback) throws RemoteException {
        // Uses the same layout as loadNativeAd, loadAppOpenAd and loadRewardedInterstitialAd: two
        // strings, the request, three interface handles and no trailing parcelable. Only the code
        // (14) differs.
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeString(adUnitId);
        parcelObtainRequestParcel.writeString(requestData);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adRequest);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, rewardListener);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, callback);
        transactForResult(parcelObtainRequestParcel, 14);
    }

    @Override
    public final void loadNativeAd(String adUnitId, String requestData, zzl adRequest, RemoteObjects.RemoteService slot, NativeAdListener nativeListener, AdServiceCallback callback) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeString(adUnitId);
        parcelObtainRequestParcel.writeString(requestData);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adRequest);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, nativeListener);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, callback);
        transactForResult(parcelObtainRequestParcel, 20);
    }

    @Override
    public final void loadAppOpenAd(String adUnitId, String configUrl, zzl adRequest, RemoteObjects.RemoteService slot, OrientationListener orientationListener, AdServiceCallback callback) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeString(adUnitId);
        parcelObtainRequestParcel.writeString(configUrl);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adRequest);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, orientationListener);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, callback);
        transactForResult(parcelObtainRequestParcel, 18);
    }

    @Override
    public final void loadInterstitialAd(String adUnitId, String nonPersonalizedAds, zzl adRequest, RemoteObjects.RemoteService slot, BannerAdListener interstitialListener, AdServiceCallback callback, zzq adSize) throws RemoteException {
        // The byte layout is identical to loadBannerAd, including the trailing size parcelable.
        // Code 13 is what tells the remote side which operation to run.
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeString(adUnitId);
        parcelObtainRequestParcel.writeString(nonPersonalizedAds);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adRequest);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, interstitialListener);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, callback);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adSize);
        transactForResult(parcelObtainRequestParcel, 13);
    }

    @Override
    public final boolean isInterstitialReady(RemoteObjects.RemoteService slot) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        // Reply handling matches isLoaded but goes under code 17, so swapping the codes would swap
        // the two answers.
        Parcel parcelTransactForParcel = transactForParcel(parcelObtainRequestParcel, 17);
        boolean zZza = parcelTransactForParcel.readInt() != 0;
        parcelTransactForParcel.recycle();
        return zZza;
    }

    @Override
    public final void loadRewardedInterstitialAd(String adUnitId, String requestData, zzl adRequest, RemoteObjects.RemoteService slot, NativeAdListener nativeListener, AdServiceCallback callback) throws RemoteException {
        // The listener parameter type is the same as loadNativeAd's, so only code 16 separates the
        // two calls.
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeString(adUnitId);
        parcelObtainRequestParcel.writeString(requestData);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adRequest);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, nativeListener);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, callback);
        transactForResult(parcelObtainRequestParcel, 16);
    }

    @Override
    public final void loadNativeAdWithOptions(String adUnitId, String requestData, zzl adRequest, RemoteObjects.RemoteService slot, OrientationListener orientationListener, AdServiceCallback callback, NativeAdOptionsParcel nativeOptions) throws RemoteException {
        // Follows loadAppOpenAd's layout with a trailing options parcelable added, sent under code
        // 22.
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeString(adUnitId);
        parcelObtainRequestParcel.writeString(requestData);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, adRequest);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, slot);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, orientationListener);
        ParcelUtils.writeInterface(parcelObtainRequestParcel, callback);
        ParcelUtils.writeParcelable(parcelObtainRequestParcel, nativeOptions);
        transactForResult(parcelObtainRequestParcel, 22);
    }

    @Override
    public final zzdq getAdapterCreator() throws RemoteException {
        // Sends a request with no arguments under code 5. The strong binder from the reply is
        // turned into the zzdq type by zzdp.zzb before the reply is recycled.
        Parcel parcelTransactForParcel = transactForParcel(obtainRequestParcel(), 5);
        zzdq zzdqVarZzb = zzdp.zzb(parcelTransactForParcel.readStrongBinder());
        parcelTransactForParcel.recycle();
        return zzdqVarZzb;
    }

    @Override
    public final VersionInfoParcel getVersionInfo() throws RemoteException {
        Parcel parcelTransactForParcel = transactForParcel(obtainRequestParcel(), 2);
        // Codes 2 and 3 both return a VersionInfoParcel, built from the reply with its CREATOR.
        VersionInfoParcel versionInfo = (VersionInfoParcel) ParcelUtils.createParcelable(parcelTransactForParcel, VersionInfoParcel.CREATOR);
        parcelTransactForParcel.recycle();
        return versionInfo;
    }

    @Override
    public final VersionInfoParcel getSdkVersionInfo() throws RemoteException {
        // Decoding matches getVersionInfo; only code 3 makes the remote side return this different
        // value.
        Parcel parcelTransactForParcel = transactForParcel(obtainRequestParcel(), 3);
        VersionInfoParcel versionInfo = (VersionInfoParcel) ParcelUtils.createParcelable(parcelTransactForParcel, VersionInfoParcel.CREATOR);
        parcelTransactForParcel.recycle();
        return versionInfo;
    }
}
