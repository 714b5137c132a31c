/*
 * Adapter that serves several callback interfaces from one pair of stored objects. Each callback
 * casts first and second to the types it needs, such as a RemoteAdCallback and AdListener2 for
 * mediation load results, or AdConfig3 and AdMetadata for AdOverlayHolder.attach. The constructors
 * only store the pair.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;

public final class MediationCallbackAdapter implements MediationAdLoadCallback, ResultCallback3, ResultCallback2 {
    public final Object first;
    public final Object second;

    public MediationCallbackAdapter(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onFailure2(Throwable th) {
    }

    @Override
    public final void onResult(Object obj) {
        // only checks the result's type
        ConnectionListener result = (ConnectionListener) obj;
    }

    @Override
    public final void onSuccess2(Object obj) {
        ((AdOverlayHolder) obj).attach((AdConfig3) this.first, (AdMetadata) this.second);
    }

    @Override
    public final void onFailure(AdError adError) {
        // A RemoteException from the remote callback is logged and not rethrown.
        try {
            ((RemoteAdCallback) this.first).onLoadFailed(adError.zza());
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        MediationBannerAd mediationBannerAd = (MediationBannerAd) obj;
        // A null ad is reported as a load failure with a fixed message and yields null instead of
        // a listener.
        if (mediationBannerAd == null) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
            try {
                ((RemoteAdCallback) this.first).onLoadFailedMessage(StringDecoder.DebugLog.decodeString(""));
                return null;
            } catch (RemoteException e) {
                AdLog.logErrorWithThrowable("", e);
                return null;
            }
        }
        // The banner view is wrapped in a BinderWrapper for the remote callback; even if that call
        // throws, a listener wrapper is still returned.
        try {
            ((RemoteAdCallback) this.first).onViewReady(new AdRequestTypes.BinderWrapper<>(mediationBannerAd.getView()));
        } catch (RemoteException e2) {
            AdLog.logErrorWithThrowable("", e2);
        }
        // Here second must be an AdListener2.
        return new AdListenerWrapper((AdListener2) this.second);
    }

    public MediationCallbackAdapter(ClientSource clientSource, ClientConfig clientConfig) {
        // getClass() throws NullPointerException for a null source; clientConfig is not checked.
        clientSource.getClass();
        this.first = clientSource;
        this.second = clientConfig;
    }

    @Override
    public final void onFailure(String str) {
        // A string failure becomes an AdError with code 0 and takes the same path as other
        // failures.
        onFailure(new AdError(0, str, StringDecoder.DebugLog.decodeString("")));
    }

    public MediationCallbackAdapter(RequestTracker requestTracker, RequestContext requestContext) {
        this.first = requestTracker;
        this.second = requestContext;
    }
}
