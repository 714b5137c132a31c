/*
 * Relays the outcome of a mediated interstitial load to an AdServiceCallback. On failure it logs
 * the adapter's class name with the error's code, message and domain, then reports the error
 * through three listener calls. On success it stores the loaded ad on the MediationAdapterWrapper,
 * notifies the listener, and returns an InterstitialAdWrapper bound to the same listener. A
 * RemoteException from any listener call is logged and swallowed.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public final class InterstitialLoadCallback implements MediationAdLoadCallback {
    public final MediationAdapterWrapper wrapper;
    public final AdServiceCallback listener;

    public InterstitialLoadCallback(MediationAdapterWrapper mediationAdapterWrapper, AdServiceCallback callback) {
        this.wrapper = mediationAdapterWrapper;
        this.listener = callback;
    }


    @Override
    public final void onFailure(AdError adError) {
        try {


            // getCanonicalName returns null for anonymous or local classes, and the log line then
            // shows the text null in its place.
            String canonicalName = this.wrapper.adapter.getClass().getCanonicalName();
            int code = adError.getCode();
            String message = adError.getMessage();
            String domain = adError.getDomain();

            String str2 = canonicalName + StringDecoder.DebugLog.decodeString("")
                    + code + StringDecoder.DebugLog.decodeString("")
                    + message + StringDecoder.DebugLog.decodeString("")
                    + domain;

            AdLog.logDebug(str2);

            // The three listener calls run in this order; if one throws RemoteException, the calls
            // after it are skipped and only the exception is logged.
            this.listener.onAdLoaded(adError.zza());
            this.listener.onErrorCode(adError.getCode(), adError.getMessage());
            this.listener.onProgress(adError.getCode());
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }


    }

    @Override
    public final Object onSuccess(Object obj) {
        MediationInterstitialAd mediationInterstitialAd = (MediationInterstitialAd) obj;
        try {
            // The ad is stored before onRefresh fires, so code reacting to that call can already
            // find it on the wrapper.
            this.wrapper.interstitialAd = mediationInterstitialAd;
            this.listener.onRefresh();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
        return new InterstitialAdWrapper(this.listener);
    }

    @Override
    public final void onFailure(String str) {
        // A string-only failure becomes an AdError with code 0, so it takes the same logging and
        // listener path.
        onFailure(new AdError(0, str, StringDecoder.DebugLog.decodeString("")));
    }
}
