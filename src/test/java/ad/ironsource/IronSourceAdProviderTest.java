package ad.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model2.UserProfile;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdProviderTest {

    private static final Continuation<Object> CALLER = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    /** ironSource makes banners and interstitials only; their loads record the request first and stop at the ad database. */
    @Test
    public void bannersAndInterstitialsOnlyAndTheirLoadsStopAtTheRequestRecord() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfile unit = new UserProfile("", 0, "", "", "", 0, 30, 0, 0);
        IronSourceAdProvider provider = new IronSourceAdProvider();
        assertNull(provider.createFullScreen(host, unit, null));
        assertNull(provider.createAppOpen(host, unit, null));

        for (Throwable stop : new Throwable[] {
                assertThrows(IllegalArgumentException.class,
                        () -> provider.createBanner(host, unit, null).createView(new FrameLayout(host), CALLER)),
                assertThrows(IllegalArgumentException.class,
                        () -> provider.createSmart(host, unit, null).checkReady(CALLER))}) {
            String trace = Log.getStackTraceString(stop);
            assertTrue(trace, trace.contains("at app.tables.CounterTable.<init>"));
        }
    }

    /** A shown banner refreshes on its own: its next load callback leaves the already finished load alone. */
    @Test
    public void aRefreshedBannerDoesNotResumeItsFinishedLoadAgain() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IronSourceBannerAd ad = (IronSourceBannerAd) new IronSourceAdProvider().createBanner(host, new UserProfile("", 0, "", "", "", 0, 30, 0, 0), null);
        // The first load's record is kept in the ad database (name hidden); the refresh skips it, as here.
        ad.hasNotifiedListener = true;
        CancellableContinuationImpl<Boolean> load = new CancellableContinuationImpl<>(CALLER, 1);
        BannerAdListener listener = new BannerAdListener(ad, load);

        listener.onBannerAdLoaded();
        listener.onBannerAdLoaded();

        assertEquals(Boolean.TRUE, load.getResult());
    }
}
