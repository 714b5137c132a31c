package app.ads5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.anythink.banner.api.ATBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.BannerAd;
import app.model2.UserProfile;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;

@RunWith(RobolectricTestRunner.class)
public class AdPlatformTest {

    private static final Continuation<Object> CALLER = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final UserProfile unit = new UserProfile("", 0, "", "", "", 0, 30, 0, 0);
    private final AdPlatform platform = new AdPlatform();

    private static void assertStopsAtTheAdDatabase(Throwable stop) {
        String trace = Log.getStackTraceString(stop);
        assertTrue(trace, trace.contains("at app.tables.CounterTable.<init>"));
    }

    /** AnyThink serves no app-open ads; its loads record their request first, and that stops at the ad database. */
    @Test
    public void loadsStopAtTheRequestRecordAndNoAppOpenAdIsMade() {
        assertNull(platform.createAppOpen(host, unit, null));
        assertStopsAtTheAdDatabase(assertThrows(IllegalArgumentException.class,
                () -> platform.createBanner(host, unit, null).createView(new FrameLayout(host), CALLER)));
        assertStopsAtTheAdDatabase(assertThrows(IllegalArgumentException.class,
                () -> platform.createSmart(host, unit, null).checkReady(CALLER)));
        assertStopsAtTheAdDatabase(assertThrows(IllegalArgumentException.class,
                () -> platform.createFullScreen(host, unit, null).loadAd2(CALLER)));
    }

    /** A banner that failed to load leaves its container before the failure is recorded (which stops at the ad database). */
    @Test
    public void aFailedBannerLeavesItsContainer() {
        BannerAdapter banner = (BannerAdapter) platform.createBanner(host, unit, null);
        FrameLayout container = new FrameLayout(host);
        ATBannerView view = new ATBannerView(host);
        container.addView(view);
        BannerListener2 listener = new BannerListener2(banner, view, new CancellableContinuationImpl(CALLER, 1), container);

        assertStopsAtTheAdDatabase(assertThrows(IllegalArgumentException.class, () -> listener.onBannerFailed(null)));
        assertEquals(0, container.getChildCount());
    }

    /** Attaching shows the banner in place and marks it consumed, so its done event is tried once. */
    @Test
    public void attachToLayoutShowsTheBannerOnce() {
        BannerAd banner = platform.createBanner(host, unit, null);
        banner.adView = new View(host);
        banner.adView.setVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(host);

        banner.attachToLayout(layout);

        assertEquals(View.VISIBLE, banner.adView.getVisibility());
        assertTrue(banner.consumed);
        assertEquals(0, layout.getChildCount());
    }
}
