package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.ad.AppOpenAdLoader;
import app.ad.SmartAd;
import app.model2.UserProfile;
import callbacks.ActionCallback;
import callbacks.ProgressCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;

@RunWith(RobolectricTestRunner.class)
public class AdmobProviderTest {

    private static final Continuation<Object> CALLER = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private final AdmobProvider provider = new AdmobProvider();
    private final UserProfile unit = new UserProfile("", 0, "", "", "", 0, 30, 0, 0);
    private final List<String> heard = new ArrayList<>();

    private final ActionCallback interstitialListener = new ActionCallback() {
        @Override
        public void onRequest(SmartAd ad) {
            heard.add("loaded");
        }

        @Override
        public void onFailure(UserProfile user) {
            heard.add("closed");
        }

        @Override
        public void onComplete(UserProfile user) {
            heard.add("shown");
        }
    };

    private final ProgressCallback appOpenListener = new ProgressCallback() {
        @Override
        public void onResponse(AppOpenAdLoader ad) {
            heard.add("loaded");
        }

        @Override
        public void onAdvance(UserProfile user) {
            heard.add("closed");
        }

        @Override
        public void onDone(UserProfile user) {
            heard.add("shown");
        }
    };

    private static void assertStopsAtTheRequestRecord(Runnable load) {
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, load::run);
        String trace = Log.getStackTraceString(stop);
        assertTrue(trace, trace.contains("at app.tables.CounterTable.<init>"));
    }

    /** Each load first records its request in the ad database (name hidden): it stops there, before the SDK is asked. */
    @Test
    public void loadsStopAtTheRequestRecordBeforeTheSdkIsAsked() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertStopsAtTheRequestRecord(() -> provider.createBanner(host, unit, null).createView(new FrameLayout(host), CALLER));
        assertStopsAtTheRequestRecord(() -> provider.createSmart(host, unit, interstitialListener).checkReady(CALLER));
        assertStopsAtTheRequestRecord(() -> provider.createFullScreen(host, unit, null).loadAd2(CALLER));
        assertStopsAtTheRequestRecord(() -> provider.createAppOpen(host, unit, appOpenListener).checkReady(CALLER));
        assertEquals(List.of(), heard);
    }

    /** A dismissed interstitial is reported, and the listener hears of the close once the host is resumed. */
    @Test
    public void aDismissedInterstitialTellsTheListenerWhenTheHostResumes() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create().start();
        AdmobInterstitialAd ad = (AdmobInterstitialAd) provider.createSmart(controller.get(), unit, interstitialListener);

        new InterstitialFullScreenCallback(ad).onAdDismissedFullScreenContent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);

        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("closed"), heard);
    }

    /** A dismissed app-open ad is reported (not forwarded) and then told to the listener once. */
    @Test
    public void aDismissedAppOpenAdTellsTheListenerOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdmobAppOpenAd ad = (AdmobAppOpenAd) provider.createAppOpen(host, unit, appOpenListener);

        new AppOpenFullScreenCallback(ad).onAdDismissedFullScreenContent();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("closed"), heard);
    }

    /** A shown banner refreshes on its own: its next load callback leaves the already finished load alone. */
    @Test
    public void aRefreshedBannerDoesNotResumeItsFinishedLoadAgain() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerAdLoader ad = (BannerAdLoader) provider.createBanner(host, unit, null);
        // The first load's record is kept in the ad database (name hidden); the refresh skips it, as here.
        ad.hasNotifiedListener = true;
        CancellableContinuationImpl<Boolean> load = new CancellableContinuationImpl<>(CALLER, 1);
        BannerAdListener listener = new BannerAdListener(ad, load);

        listener.onAdLoaded();
        listener.onAdLoaded();

        assertEquals(Boolean.TRUE, load.getResult());
    }
}
