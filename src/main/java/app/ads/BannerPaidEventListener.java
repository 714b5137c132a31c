/*
 * Forwards each paid-event value the SDK reports for a banner, together with the loader's config,
 * to the shared AdRevenueReporter.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.revenue.tracking.AdRevenueReporter;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final BannerAdLoader ad;

    public BannerPaidEventListener(BannerAdLoader ad) {
        this.ad = ad;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        AdRevenueReporter.INSTANCE.reportAdRevenue(ad.config, value);
    }
}
