/*
 * Loads an adaptive anchored AdMob banner sized to the parent's width and exposes the load as a
 * suspending call that yields a Boolean. createView notifies the error callback with the config,
 * picks the ad unit id, builds and stores the AdView in adView, then starts the request. The
 * wrapped continuation is handed to BannerAdListener, so the caller's result depends on that
 * listener resuming it.
 */
package app.ads;

import app.sync2.DebugLog;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import kotlin.coroutines.Continuation;
import app.ad.BannerAd;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model2.UserProfile;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CancellableContinuationImpl;
import callbacks.ErrorCallback;
import ads.RouteNavigator;

/**
 * A Banner Ad Implementation using Admob Ads
 */
public final class BannerAdLoader extends BannerAd {

    @Override
    public final Object createView(ViewGroup parent, Continuation<? super Boolean> callback) {
        // The caller's continuation is wrapped so this method can return COROUTINE_SUSPENDED now
        // and be resumed later by whoever holds the cancellable.
        CancellableContinuationImpl cancellable =
                new CancellableContinuationImpl(CoroutineUtils.resolveContinuation(callback), 1);

        this.callback.onError(this.config);

        String adUnitId = this.config.city;

        RouteNavigator.Companion.getClass();
        RouteNavigator.Companion.getInstance().getClass();

        // When RouteNavigator reports enabled, the configured unit id is replaced by the string
        // DebugLog.decodeString returns.
        if (RouteNavigator.isEnabled()) {
            adUnitId = DebugLog.decodeString("");
        }

        BaseAdView view = new AdView(this.context);
        Display display = this.context.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        float density = metrics.density;
        float width = parent.getWidth();

        // Fall back to the screen width while the parent is not laid out yet
        if (width == 0.0F) {
            width = metrics.widthPixels;
        }

        // The adaptive size API takes dp, not pixels; for example 1080 px at density 2.75 gives
        // 392.7, truncated to 392 dp.
        int widthDp = (int) ((float) width / density);

        view.setAdSize(AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, widthDp)
        );

        view.setAdUnitId(adUnitId);
        view.setAdListener(new BannerAdListener(this, cancellable));
        view.setOnPaidEventListener(new BannerPaidEventListener(this));

        this.adView = view;
        view.loadAd(new AdRequest.Builder().build());

        // getResult gives the value at once if the continuation was already resumed, otherwise
        // COROUTINE_SUSPENDED; the probe only informs coroutine debug tooling.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(callback);
        }

        return result;
    }

    public BannerAdLoader(
            FragmentActivity bundle,
            UserProfile config,
            ErrorCallback callbacks
    ) {
        super(bundle, config, callbacks);
    }
}
