/*
 * Forwards each paid-event value the SDK reports for an app-open ad, together with that ad's
 * config, to the shared AdRevenueReporter.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.revenue.tracking.AdRevenueReporter;

public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public final AdmobAppOpenAd ad;

    public AppOpenPaidEventListener(AdmobAppOpenAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        AdRevenueReporter.INSTANCE.reportAdRevenue(ad.config, value);
    }
}
