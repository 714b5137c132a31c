/*
 * Maps full-screen events of a shown interstitial onto its AdmobInterstitialAd: a click calls
 * showAd and showing calls hideAd. Dismissal sets visibility to true. A failed show reports the
 * error through onError2, then sets visibility to false.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.model2.KeyValue;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AdmobInterstitialAd ad;

    public InterstitialFullScreenCallback(AdmobInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        ad.showAd();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        ad.setVisible(true);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        // The error is reported before the visibility change.
        ad.onError2(new KeyValue(String.valueOf(error.getCode()), error.getMessage()));
        ad.setVisible(false);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        ad.hideAd();
    }
}
