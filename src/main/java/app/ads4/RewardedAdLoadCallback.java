/*
 * Load callback for mediated rewarded ads. On success it stores the loaded ad in the adapter
 * wrapper, notifies the service listener and returns a forwarder for the ad's later events. On
 * failure it logs the adapter's class name with the reason and reports the error to the listener.
 * A RemoteException from the listener is logged, not thrown, so the mediation caller never
 * receives one.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;

public final class RewardedAdLoadCallback implements MediationAdLoadCallback {
    public final MediationAdapterWrapper wrapper;
    public final AdServiceCallback listener;

    public RewardedAdLoadCallback(MediationAdapterWrapper adapterWrapper, AdServiceCallback serviceCallback) {
        this.wrapper = adapterWrapper;
        this.listener = serviceCallback;
    }

    @Override
    public final Object onSuccess(Object obj) {
        MediationRewardedAd rewardedAd = (MediationRewardedAd) obj;
        try {
            // The ad is stored before the listener is told, so by the time onRefresh runs the
            // wrapper already holds it.
            this.wrapper.rewardedAd = rewardedAd;
            this.listener.onRefresh();
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
        // The forwarder is returned even if notifying the listener failed.
        return new RewardedAdEventForwarder(this.listener);
    }

    @Override
    public final void onFailure(String str) {
        try {
            AdLog.logDebug(this.wrapper.adapter.getClass().getCanonicalName() + StringDecoder.DebugLog.decodeString("") + str);
            // A plain string failure carries no code, so 0 is reported as both the error code and
            // the progress value.
            this.listener.onErrorCode(0, str);
            this.listener.onProgress(0);
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            String canonicalName = this.wrapper.adapter.getClass().getCanonicalName();
            int code = adError.getCode();
            String message = adError.getMessage();
            String domain = adError.getDomain();
            AdLog.logDebug(canonicalName + StringDecoder.DebugLog.decodeString("") + code + StringDecoder.DebugLog.decodeString("") + message + StringDecoder.DebugLog.decodeString("") + domain);
            // The listener gets the error in three calls, ending with the numeric code. A
            // RemoteException in any of them skips the rest and is only logged.
            this.listener.onAdLoaded(adError.zza());
            this.listener.onErrorCode(adError.getCode(), adError.getMessage());
            this.listener.onProgress(adError.getCode());
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }
}
