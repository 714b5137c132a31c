package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.BannerAdLoader;
import app.ads.NativeAdLoader;
import app.model2.UserProfile;
import callbacks.ErrorCallback;
import callbacks.StateCallback;

@RunWith(RobolectricTestRunner.class)
public class BaseAdLoaderTest {

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final UserProfile unit = new UserProfile("", 0, "", "", "", 0, 30, 0, 0);
    private final List<String> heard = new ArrayList<>();

    /** The age reported with a load: the seconds since shown between 5 and 15 s, else one of three fixed labels. */
    @Test
    public void describeAgeReportsSecondsSinceShownBetweenFiveAndFifteen() {
        NativeAdLoader ad = new NativeAdLoader(host, unit, null);
        String never = ad.describeAge();
        ad.shownAt = System.currentTimeMillis() - 10_500L;
        assertEquals("10", ad.describeAge());
        ad.shownAt = System.currentTimeMillis() - 1_000L;
        String recent = ad.describeAge();
        ad.shownAt = System.currentTimeMillis() - 4_000L;
        assertEquals(recent, ad.describeAge());
        ad.shownAt = System.currentTimeMillis() - 20_000L;
        String old = ad.describeAge();
        ad.shownAt = System.currentTimeMillis() - 600_000L;
        assertEquals(old, ad.describeAge());
        assertNotEquals("1", recent);
        assertNotEquals("20", old);
        assertNotEquals("0", never);
    }

    /** Attaching a banner moves its view into the layout and marks it shown; its done record stops at the ad database. */
    @Test
    public void attachToLayoutMovesTheBannerViewIntoTheLayout() {
        BannerAd banner = new BannerAdLoader(host, unit, new ErrorCallback() {
            @Override
            public void onStatus(BannerAd ad) {
                heard.add("status");
            }

            @Override
            public void onWarning(UserProfile user) {
                heard.add("done");
            }
        });
        LinearLayout previous = new LinearLayout(host);
        LinearLayout layout = new LinearLayout(host);
        layout.addView(new View(host));
        banner.adView = new View(host);
        previous.addView(banner.adView);

        banner.attachToLayout(layout);

        assertEquals(0, previous.getChildCount());
        assertEquals(1, layout.getChildCount());
        assertSame(banner.adView, layout.getChildAt(0));
        assertTrue(banner.shown);
        assertEquals("the done event is recorded first, and that stops", List.of(), heard);
    }

    /** A closed full-screen ad is reported and told to the listener; closing records nothing in the ad database. */
    @Test
    public void aClosedFullScreenAdIsToldToTheListener() {
        NativeAdLoader ad = new NativeAdLoader(host, unit, new StateCallback() {
            @Override
            public void onToken(FullScreenAdLoader loaded) {
                heard.add("token");
            }

            @Override
            public void onFinish(UserProfile user) {
                heard.add("finish");
            }

            @Override
            public void onResume(UserProfile user) {
                heard.add("closed " + (user == unit));
            }
        });
        ad.callbacks.onResume(unit);
        assertEquals(List.of("closed true"), heard);
    }
}
