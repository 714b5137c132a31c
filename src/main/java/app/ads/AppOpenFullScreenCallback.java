/*
 * Passes full-screen events of a shown app-open ad to the owning AdmobAppOpenAd's callbacks. Show,
 * click and dismissal each trigger one callback method. Dismissal and a failed show also launch
 * AdClosedCoroutine in the lifecycle scope of the ad's context, where it runs only while that
 * lifecycle is resumed.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ad.AdClosedCoroutine;
import app.model2.KeyValue;
import androidx.lifecycle.LifecycleOwnerKt;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AdmobAppOpenAd ad;

    public AppOpenFullScreenCallback(AdmobAppOpenAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        ad.callbacks.onBegin(ad.config);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        LifecycleOwnerKt.getLifecycleScope(ad.context).launchWhenResumed(new AdClosedCoroutine(ad, null));
        ad.callbacks.onAdvance(ad.config);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        ad.callbacks.onUpdate(
                new KeyValue(
                        String.valueOf(error.getCode()),
                        error.getMessage()
                )
        );
        // Here the error is reported before the close coroutine is launched; dismissal launches
        // first and then calls onAdvance.
        LifecycleOwnerKt.getLifecycleScope(ad.context).launchWhenResumed(new AdClosedCoroutine(ad, null));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        ad.callbacks.onDone(ad.config);
    }
}
