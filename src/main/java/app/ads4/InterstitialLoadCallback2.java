/*
 * Receives the outcome of a mediated interstitial load and forwards it to an InterstitialListener;
 * buildRequest instead makes a RequestComponent from the stored fields. The untyped fields are
 * cast where they are used. The three-argument constructor stores the holder, the listener and the
 * ad controller. The one-argument constructor stores only the callback and leaves holder and extra
 * null.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public final class InterstitialLoadCallback2 implements MediationAdLoadCallback {
    public final Object callback;
    public Object holder;
    public Object extra;
    public final RequestComponent buildRequest() {
        // extra is cast to Context and holder to String, so both fields must hold those types when
        // this runs.
        Checks.checkNotNull(Context.class, (Context) extra);
        return new RequestComponent( (AdComponent) callback, (Context) extra, (String) holder);
    }

    @Override
    public final void onFailure(AdError adError) {
        // A RemoteException from the listener is logged and swallowed, so it never reaches the
        // mediation caller.
        try {
            ((InterstitialListener) callback).onLoadFailed(adError.zza());
        } catch (RemoteException e) {
            AdLog.logException("", e);
        }
    }

    @Override
    public final Object onSuccess(Object mediationAd) {
        MediationInterstitialAd mediationInterstitialAd = (MediationInterstitialAd) mediationAd;
        // A null ad is reported as a failure with a message, and null is returned instead of a
        // listener adapter.
        if (mediationInterstitialAd == null) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
            try {
                ((InterstitialListener) callback).onLoadFailedWithMessage(StringDecoder.DebugLog.decodeString(""));
            } catch (RemoteException e) {
                AdLog.logException("", e);
            }
            return null;
        }
        // The ad is stored on the holder before onLoaded is called. A RemoteException here is
        // logged, and the adapter is still returned.
        try {
            ((InterstitialAdHolder) holder).interstitialAd = mediationInterstitialAd;
            ((InterstitialListener) callback).onLoaded();
        } catch (RemoteException e) {
            AdLog.logException("", e);
        }
        return new MediationListenerAdapter((AdServiceCallback) extra);
    }
    @Override
    public final void onFailure(String errorMessage) {
        // Wraps the message in an AdError with code 0 and passes it to the AdError overload.
        onFailure(new AdError(0, errorMessage, StringDecoder.DebugLog.decodeString("")));
    }

    public InterstitialLoadCallback2(AdComponent callback) {
        this.callback = callback;
    }

    public InterstitialLoadCallback2(InterstitialAdHolder loaderParams, InterstitialListener callback, AdServiceCallback mediationAdController) {
        this.holder = loaderParams;
        this.callback = callback;
        this.extra = mediationAdController;
    }
}
