/*
 * Receives the outcome of a mediated native ad load and forwards it to an AdServiceCallback. On
 * success it stores the UnifiedNativeAdMapper on the wrapper, calls onRefresh and returns an
 * InterstitialAdWrapper around the same listener. On failure it logs the adapter class with the
 * error details and then reports the error to the listener through three calls.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class NativeAdLoadCallback implements MediationAdLoadCallback {
    public final AdServiceCallback listener;
    public final MediationAdapterWrapper wrapper;

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final Object onSuccess(Object obj) {
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
        try {
            this.wrapper.unifiedNativeAdMapper = unifiedNativeAdMapper;
            this.listener.onRefresh();
        } catch (RemoteException e) {
            // A RemoteException is only logged, so a wrapper is still returned.
            AdLog.logErrorWithThrowable("", e);
        }
        return new InterstitialAdWrapper(this.listener);
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(String str) {
        // A string failure becomes an AdError with code 0 and then takes the same path as the
        // AdError overload.
        onFailure(new AdError(0, str, StringTable.StringLookup.decodeString("")));
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(AdError adError) {
        try {
            String canonicalName = this.wrapper.adapter.getClass().getCanonicalName();
            int code = adError.getCode();
            String message = adError.getMessage();
            String domain = adError.getDomain();
            AdLog.logDebug(canonicalName + StringTable.StringLookup.decodeString("")
                    + code + StringTable.StringLookup.decodeString("") + message
                    + StringTable.StringLookup.decodeString("") + domain);
            // A RemoteException from any of these calls skips the ones after it.
            this.listener.onAdLoaded(adError.zza());
            this.listener.onErrorCode(adError.getCode(), adError.getMessage());
            this.listener.onProgress(adError.getCode());
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    public NativeAdLoadCallback(MediationAdapterWrapper wrapper, AdServiceCallback listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }
}
