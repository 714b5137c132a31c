package app.revenue.tracking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model2.UserProfile;

import com.google.android.gms.ads.AdValue;

@RunWith(RobolectricTestRunner.class)
public class AdRevenueReporterTest {

    /** Paid impressions add up in micros; once the sum reaches 0.01 it is reported once more and starts again at 0. */
    @Test
    public void revenueAddsUpUntilACentIsReached() {
        UserProfile unit = new UserProfile("", 0, "", "", "", 0, 30, 0, 0);
        AdRevenueReporter.pendingMicros.set(0L);

        AdRevenueReporter.reportAdRevenue(unit, new AdValue(1, "USD", 4_000L));
        AdRevenueReporter.reportAdRevenue(unit, new AdValue(1, "USD", 5_000L));
        assertEquals(9_000L, AdRevenueReporter.pendingMicros.get());

        AdRevenueReporter.reportAdRevenue(unit, new AdValue(1, "USD", 1_000L));
        assertEquals(0L, AdRevenueReporter.pendingMicros.get());
    }
}
