/*
 * Loads one AdMob app-open ad and shows it later. checkReady suspends its coroutine caller until
 * the SDK's load callback arrives, then resumes it with true or false. On success the ad gets
 * paid-event and full-screen listeners and is stored in appOpenAd, which show then displays. show
 * does nothing until a checkReady call has completed with true.
 */
package app.ads;

import androidx.fragment.app.FragmentActivity;

import app.ad.AppOpenAdLoader;
import callbacks.ProgressCallback;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model2.KeyValue;
import app.model2.UserProfile;
import ads.RouteNavigator;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdmobAppOpenAd extends AppOpenAdLoader {
    /**
     * Set only by a successful load in checkReady and null until then, which makes show a no-op.
     */
    public AppOpenAd appOpenAd;

    public AdmobAppOpenAd(FragmentActivity config, UserProfile callback, ProgressCallback appOpenCallback) {
        super(config, callback, appOpenCallback);
    }

    @Override
    public final Object checkReady(Continuation<? super Boolean> completion) {
        // Turns the callback-based SDK load into a suspend call. Whichever load callback fires
        // resumes this continuation, and resume mode 1 makes it cancellable along with the
        // caller's coroutine.
        final CancellableContinuationImpl latch = new CancellableContinuationImpl<>(CoroutineUtils.resolveContinuation(completion), 1);

        this.callbacks.onStep(this.config);
        // The ad unit id comes from config.city unless the RouteNavigator flag below replaces it.
        String adUnitId = this.config.city;

        // Use the alternate ad unit id while the navigator flag is enabled
        RouteNavigator.Companion.getInstance();
        if (RouteNavigator.isEnabled()) {
            adUnitId = DebugLog.decodeString("");
        }

        AdRequest request = new AdRequest.Builder().build();

        // The load uses the inherited context field and always asks for portrait orientation.
        AppOpenAd.load(context, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        ad.setOnPaidEventListener(new AppOpenPaidEventListener(AdmobAppOpenAd.this));
                        ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(AdmobAppOpenAd.this));

                        // Listeners are attached before the ad is stored and the caller resumed,
                        // so they are in place before show can run.
                        appOpenAd = ad;
                        callbacks.onResponse(AdmobAppOpenAd.this);
                        ((Continuation) latch).resumeWith(Boolean.TRUE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        callbacks.onUpdate(
                                new KeyValue(
                                        String.valueOf(loadAdError.getCode()),
                                        loadAdError.getMessage()
                                )
                        );
                        ((Continuation) latch).resumeWith(Boolean.FALSE);
                    }
                }
        );

        // getResult gives COROUTINE_SUSPENDED while neither callback has fired, so the caller
        // suspends. If a callback already resumed the latch, the Boolean is returned directly.
        Object result = latch.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return result;
    }

    @Override
    public final void show(FragmentActivity config) {
        if (appOpenAd != null) {
            appOpenAd.show(config);
        }
    }
}
