/*
 * Bridges binder-side ad calls onto a mediation RtbAdapter. Each call unwraps the remote context,
 * turns the server parameters and request into the adapter's configuration types, and hands them
 * over with a callback adapter that reports to the given listeners. Any failure inside a call is
 * logged and turned into a RemoteException for the remote caller. The show methods act only once
 * the interstitialAd or rewardedAd field holds an ad; this class never assigns those fields
 * itself, while the interstitial and rewarded load callbacks are handed this wrapper.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbSignalData;
import com.google.android.gms.ads.zzb;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.core4.NativeLoadCallback;
import remote.binder.BinderWrapper;
import remote.binder.RemoteService;

public final class RtbAdapterWrapper extends BaseAdapter2 {

    public final RtbAdapter adapter;
    /**
     * Starts empty and is replaced through setRequestAgent. It is copied into every load
     * configuration built here, so it must be set before a load to take effect.
     */
    public String requestAgent;
    /**
     * Read by showInterstitial; it stays null until assigned from outside this class.
     */
    public MediationInterstitialAd interstitialAd;
    /**
     * Read by showRewardedAd; it stays null until assigned from outside this class.
     */
    public MediationRewardedAd rewardedAd;

    public RtbAdapterWrapper(RtbAdapter adapter) {
        this.requestAgent = "";
        this.adapter = adapter;
    }

    @Override
    public final void setRequestAgent(String rtbRequestAgent) {
        this.requestAgent = rtbRequestAgent;
    }

    @Override
    public final zzdq getVideoController2() {
        // Only adapters that also implement the mediation zzb interface expose a video controller.
        // Any other adapter, or any throwable from the call, gives null.
        RtbAdapter rtbAdapter = this.adapter;
        if (rtbAdapter instanceof com.google.android.gms.ads.mediation.zzb) {
            try {
                return ((com.google.android.gms.ads.mediation.zzb) rtbAdapter).getVideoController();
            } catch (Throwable e) {
                AdLog.logErrorWithThrowable("", e);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final SdkVersionParcel getVersionInfo() throws RemoteException {
        // Both version getters convert the adapter's reported version through
        // SdkVersionParcel.fromVersionInfo.
        return SdkVersionParcel.fromVersionInfo(this.adapter.getVersionInfo());
    }

    @Override
    public final SdkVersionParcel getSdkVersionInfo() throws RemoteException {
        return SdkVersionParcel.fromVersionInfo(this.adapter.getSDKVersionInfo());
    }

    /**
     * Turns a JSON object string into a Bundle of string values, one per top-level key. For
     * example, keys a and b holding "x" and 2 give a=“x” and b=“2”, since getString coerces the
     * number. A null input gives an empty Bundle, and malformed JSON is logged and rethrown as
     * RemoteException.
     */
    public static final Bundle parseExtras(String serverParameters) throws RemoteException {
        // The raw parameters are logged before parsing, so even a failing parse leaves them in the
        // log.
        AdLog.logWarning(StringTable.StringLookup.decodeString("").concat(String.valueOf(serverParameters)));
        try {
            Bundle extras = new Bundle();
            if (serverParameters != null) {
                JSONObject jsonServerParameters = new JSONObject(serverParameters);
                extras = new Bundle();
                Iterator<String> keys = jsonServerParameters.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extras.putString(key, jsonServerParameters.getString(key));
                }
            }
            return extras;
        } catch (JSONException e) {
            AdLog.logErrorWithThrowable("", e);
            throw new RemoteException();
        }
    }

    /**
     * Looks in the request's zzm bundle for a nested bundle keyed by the adapter's runtime class
     * name, such as x.y.MyAdapter. If either level is missing it returns a fresh empty Bundle, so
     * the result is never null.
     */
    public final Bundle getAdapterExtras(zzl adRequest) {
        Bundle extras = adRequest.zzm;
        if (extras != null && (extras = extras.getBundle(adapter.getClass().getName())) != null) {
            return extras;
        }
        return new Bundle();
    }

    /**
     * True when the request's zzf flag is set. Otherwise zzay.zzb is called, and the result is
     * whether AdUtils.isEmulator reports an emulator.
     */
    public static final boolean shouldUseTestMode(zzl adRequest) {
        if (!adRequest.zzf) {
            zzay.zzb();
            if (!AdUtils.isEmulator()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns one named string from the server parameters JSON. It falls back to the request's zzu
     * value when the text does not parse or lacks that key, since getString throws JSONException
     * for a missing key.
     */
    public static final String extractStringField(zzl adRequest, String serverParameters) {
        String value = adRequest.zzu;
        try {
            JSONObject jsonServerParameters = new JSONObject(serverParameters);
            return jsonServerParameters.getString(StringTable.StringLookup.decodeString(""));
        } catch (JSONException e) {
            return value;
        }
    }

    @Override
    public final void collectSignals(RemoteService wrappedContext, String adFormatInt, Bundle signalData, Bundle serverParameters, zzq adSize, SignalsListener signalCallback) throws RemoteException {
        Throwable e;
        char c;
        try {
            CallbackAdapter2 wrappedSignalsCallback = new CallbackAdapter2(signalCallback);
            RtbAdapter rtbAdapter = this.adapter;
            // Matches the format name in two steps: the hash code picks a candidate, then equals
            // confirms it. Any miss or unknown hash leaves c at 65535.
            switch (adFormatInt.hashCode()) {
                case -1396342996:
                    if (adFormatInt.equals(StringTable.StringLookup.decodeString(""))) {
                        c = 0;
                        break;
                    }
                    c = 65535;
                    break;
                case -1052618729:
                    if (adFormatInt.equals(StringTable.StringLookup.decodeString(""))) {
                        c = 4;
                        break;
                    }
                    c = 65535;
                    break;
                case -239580146:
                    if (adFormatInt.equals(StringTable.StringLookup.decodeString(""))) {
                        c = 2;
                        break;
                    }
                    c = 65535;
                    break;
                case 604727084:
                    if (adFormatInt.equals(StringTable.StringLookup.decodeString(""))) {
                        c = 1;
                        break;
                    }
                    c = 65535;
                    break;
                case 1911491517:
                    if (adFormatInt.equals(StringTable.StringLookup.decodeString(""))) {
                        c = 3;
                        break;
                    }
                    c = 65535;
                    break;
                default:
                    c = 65535;
                    break;
            }
            AdFormat adFormat;
            // Maps the matched index to an AdFormat. The value 65535 falls to the default and
            // throws IllegalArgumentException, which the catch below turns into a RemoteException.
            switch (c) {
                case 0:
                    adFormat = AdFormat.BANNER;
                    break;
                case 1:
                    adFormat = AdFormat.INTERSTITIAL;
                    break;
                case 2:
                    adFormat = AdFormat.REWARDED;
                    break;
                case 3:
                    adFormat = AdFormat.REWARDED_INTERSTITIAL;
                    break;
                case 4:
                    adFormat = AdFormat.NATIVE;
                    break;
                default:
                    throw new IllegalArgumentException(StringTable.StringLookup.decodeString(""));
            }
            // The adapter gets a single configuration for the requested format, wrapped in a list
            // because RtbSignalData takes a list.
            MediationConfiguration configuration = new MediationConfiguration(adFormat, serverParameters);
            ArrayList<MediationConfiguration> configurations = new ArrayList<>();
            configurations.add(configuration);
            Context context = (Context) BinderWrapper.unwrapLocal(wrappedContext);
            // The adapter's AdSize is built from three fields of the incoming zzq size.
            AdSize adSize2 = zzb.zzc(adSize.zze, adSize.zzb_2, adSize.zza);
            rtbAdapter.collectSignals(new RtbSignalData(context, configurations, signalData, adSize2), wrappedSignalsCallback);
        } catch (Throwable th) {
            e = th;
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            throw new RemoteException();
        }
    }

    @Override
    public final void loadBannerAd(String ad_unit_id, String server_parameters, zzl adRequest, RemoteService wrappedContext, BannerAdListener rtbAdListener, AdServiceCallback adReturnedListener, zzq adSize) throws RemoteException {
        try {
            // Banner loads pair the banner listener with the returned-ad callback. The size comes
            // from the same three zzq fields used for signals.
            MediationCallbackAdapter mediationCallbackAdapter = new MediationCallbackAdapter(rtbAdListener, adReturnedListener);
            // Arguments are evaluated left to right, so parseExtras runs and logs before the other
            // request fields are read. A RemoteException from it is caught below and rethrown
            // fresh.
            adapter.loadRtbBannerAd(new MediationBannerAdConfiguration((Context) BinderWrapper.unwrapLocal(wrappedContext), ad_unit_id, parseExtras(server_parameters), getAdapterExtras(adRequest), shouldUseTestMode(adRequest), adRequest.zzk, adRequest.zzg, adRequest.zzt, extractStringField(adRequest, server_parameters), zzb.zzc(adSize.zze, adSize.zzb_2, adSize.zza), requestAgent), mediationCallbackAdapter);
        } catch (Throwable e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            throw new RemoteException();
        }
    }

    @Override
    public final void loadInterscrollerAd(String adUnitId, String serverParameters, zzl adRequest, RemoteService wrappedContext, BannerAdListener listener, AdServiceCallback adReturnedListener, zzq adSize) throws RemoteException {
        try {
            InterscrollerCallbackAdapter interscrollerCallbackAdapter = new InterscrollerCallbackAdapter(listener, adReturnedListener);
            // Interscroller loads reuse the banner configuration type but go through
            // loadRtbInterscrollerAd with their own callback adapter.
            adapter.loadRtbInterscrollerAd(new MediationBannerAdConfiguration((Context) BinderWrapper.unwrapLocal(wrappedContext), adUnitId, parseExtras(serverParameters), getAdapterExtras(adRequest), shouldUseTestMode(adRequest), adRequest.zzk, adRequest.zzg, adRequest.zzt, extractStringField(adRequest, serverParameters), zzb.zzc(adSize.zze, adSize.zzb_2, adSize.zza), requestAgent), interscrollerCallbackAdapter);
        } catch (Throwable e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            throw new RemoteException();
        }
    }

    @Override
    public final void loadInterstitialAd(String adUnitId, String serverParameters, zzl adRequest, RemoteService wrappedContext, InterstitialAdListener listener, AdServiceCallback adReturnedListener) throws RemoteException {
        try {
            // This wrapper is passed to the interstitial callback, unlike the banner and native
            // callbacks.
            InterstitialLoadCallback2 mediationInterstitialAdLoadCallbackAdapter = new InterstitialLoadCallback2(this, listener, adReturnedListener);
            adapter.loadRtbInterstitialAd(new MediationInterstitialAdConfiguration((Context) BinderWrapper.unwrapLocal(wrappedContext), adUnitId, parseExtras(serverParameters), getAdapterExtras(adRequest), shouldUseTestMode(adRequest), adRequest.zzk, adRequest.zzg, adRequest.zzt, extractStringField(adRequest, serverParameters), requestAgent), mediationInterstitialAdLoadCallbackAdapter);
        } catch (Throwable e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            throw new RemoteException();
        }
    }

    @Override
    public final void loadRewardedAd(String adUnitId, String serverParameters, zzl adRequest, RemoteService wrappedContext, RewardedAdListener adListener, AdServiceCallback adReturnedListener) throws RemoteException {
        try {
            // Rewarded and rewarded interstitial loads build the same configuration and callback
            // types; they differ only in which adapter method receives them.
            RewardedLoadCallback mediationRewardedAdLoadCallbackAdapter = new RewardedLoadCallback(this, adListener, adReturnedListener);
            adapter.loadRtbRewardedAd(new MediationRewardedAdConfiguration((Context) BinderWrapper.unwrapLocal(wrappedContext), adUnitId, parseExtras(serverParameters), getAdapterExtras(adRequest), shouldUseTestMode(adRequest), adRequest.zzk, adRequest.zzg, adRequest.zzt, extractStringField(adRequest, serverParameters), requestAgent), mediationRewardedAdLoadCallbackAdapter);
        } catch (Throwable e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            throw new RemoteException();
        }
    }

    @Override
    public final void loadRewardedInterstitialAd(String adUnitId, String serverParameters, zzl adRequest, RemoteService wrappedContext, RewardedAdListener adListener, AdServiceCallback adReturnedListener) throws RemoteException {
        try {
            RewardedLoadCallback mediationRewardedAdLoadCallbackAdapter = new RewardedLoadCallback(this, adListener, adReturnedListener);
            adapter.loadRtbRewardedInterstitialAd(new MediationRewardedAdConfiguration((Context) BinderWrapper.unwrapLocal(wrappedContext), adUnitId, parseExtras(serverParameters), getAdapterExtras(adRequest), shouldUseTestMode(adRequest), adRequest.zzk, adRequest.zzg, adRequest.zzt, extractStringField(adRequest, serverParameters), requestAgent), mediationRewardedAdLoadCallbackAdapter);
        } catch (Throwable e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            throw new RemoteException();
        }
    }

    @Override
    public final void loadNativeAd(String adUnitId, String serverParameters, zzl adRequest, RemoteService wrappedContext, IAdService adListener, AdServiceCallback adReturnedListener, NativeAdOptionsParcel nativeAdOptions) throws RemoteException {
        try {
            NativeLoadCallback mediationNativeAdLoadCallbackAdapter = new NativeLoadCallback(adListener, adReturnedListener);
            // nativeAdOptions is forwarded as given and is null when called through
            // loadNativeAdWithoutOptions.
            adapter.loadRtbNativeAd(new MediationNativeAdConfiguration((Context) BinderWrapper.unwrapLocal(wrappedContext), adUnitId, parseExtras(serverParameters), getAdapterExtras(adRequest), shouldUseTestMode(adRequest), adRequest.zzk, adRequest.zzg, adRequest.zzt, extractStringField(adRequest, serverParameters), requestAgent, nativeAdOptions), mediationNativeAdLoadCallbackAdapter);
        } catch (Throwable e) {
            AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            throw new RemoteException();
        }
    }

    @Override
    public final void loadNativeAdWithoutOptions(String adUnitId, String serverParameters, zzl adRequest, RemoteService wrappedContext, IAdService adListener, AdServiceCallback callback) throws RemoteException {
        // Delegates with null options, so both native entry points share one load path and its
        // error handling.
        loadNativeAd(adUnitId, serverParameters, adRequest, wrappedContext, adListener, callback, null);
    }

    @Override
    public final boolean showRewardedAd(RemoteService wrappedContext) throws RemoteException {
        // Returns true whenever an ad is stored, even if showAd throws, since that failure is only
        // logged. False means there was no ad to show.
        MediationRewardedAd mediationRewardedAd = this.rewardedAd;
        if (mediationRewardedAd != null) {
            try {
                mediationRewardedAd.showAd((Context) BinderWrapper.unwrapLocal(wrappedContext));
            } catch (Throwable e) {
                AdLog.logErrorWithThrowable("", e);
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean showInterstitial(RemoteService wrappedContext) throws RemoteException {
        // Same contract as showRewardedAd, applied to the stored interstitial.
        MediationInterstitialAd mediationInterstitialAd = this.interstitialAd;
        if (mediationInterstitialAd != null) {
            try {
                mediationInterstitialAd.showAd((Context) BinderWrapper.unwrapLocal(wrappedContext));
            } catch (Throwable e) {
                AdLog.logErrorWithThrowable("", e);
            }
            return true;
        }
        return false;
    }
}
