/*
 * Forwards each paid-event value the SDK reports for an interstitial, together with that ad's
 * config, to the shared AdRevenueReporter.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.revenue.tracking.AdRevenueReporter;

public final class InterstitialPaidEventListener implements OnPaidEventListener {
    public final AdmobInterstitialAd ad;

    public InterstitialPaidEventListener(AdmobInterstitialAd interstitialAd) {
        this.ad = interstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdRevenueReporter.INSTANCE.reportAdRevenue(ad.config, adValue);
    }
}
