package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.RouteNavigator;
import app.ads.NativeAdLoader;
import app.model2.UserProfile;
import app.sync2.DebugLog;
import core.util.SynchronizedLazy;
import core.util.UnitValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    static final Continuation<Object> CALLER = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final AdManager manager = AdManager.Companion.getInstance();

    /**
     * A request that failed before in this JVM has cancelled the navigator's scope (a CoroutineScope whose child
     * failed; on a device the uncaught failure ends the process): each test starts with a fresh process's navigator.
     */
    @Before
    public void freshNavigator() {
        ((SynchronizedLazy<RouteNavigator>) RouteNavigator.instance$delegate).value = new RouteNavigator();
    }

    /** Runs the main looper's due work; returns what the coroutines on it threw (they report to the thread's handler). */
    static List<Throwable> idleCatching() {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = main.getUncaughtExceptionHandler();
        List<Throwable> thrown = new ArrayList<>();
        main.setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            main.setUncaughtExceptionHandler(previous);
        }
        return thrown;
    }

    /** The ad-config database (its name is hidden: "") can't open: the request stops there, in the given step. */
    static void assertStopsAtAdDatabase(List<Throwable> thrown, String step) {
        for (Throwable e : thrown) {
            String trace = Log.getStackTraceString(e);
            if (trace.contains("at " + step + "(")) {
                assertTrue(trace, e instanceof IllegalArgumentException);
                assertTrue(trace, trace.contains("at app.tables.CounterTable.<init>"));
                return;
            }
        }
        throw new AssertionError("the request did not stop in " + step + ": " + thrown);
    }

    @Test
    public void showBannerLooksUpThePlacementsAdUnitsAndStopsAtTheAdDatabase() {
        LinearLayout container = new LinearLayout(host);
        AdManager.showBanner(host, container, DebugLog.decodeString(""), null, host.getLifecycle());
        assertStopsAtAdDatabase(idleCatching(), "ads.RouteNavigator.bindViews");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadInterstitialLooksUpThePlacementsAdUnitsAndStopsAtTheAdDatabase() {
        AdManager.loadInterstitial(manager, host, DebugLog.decodeString(""), null);
        assertStopsAtAdDatabase(idleCatching(), "ads.RouteNavigator.bindNode");
    }

    @Test
    public void requestAdLooksUpThePlacementsAdUnitsAndStopsAtTheAdDatabase() {
        AdManager.requestAd(manager, host, DebugLog.decodeString(""), null);
        assertStopsAtAdDatabase(idleCatching(), "ads.RouteNavigator.bindGroup");
    }

    /** A full-screen ad with nothing loaded can't show: it leaves the store; its failure record stops at the ad database. */
    @Test
    public void bindAdViewDropsAnAdThatCannotShow() {
        UserProfile unit = new UserProfile("", 0, "", "", "", 0, 30, 0, 0);
        NativeAdLoader ad = new NativeAdLoader(host, unit, null);
        RouteNavigator navigator = RouteNavigator.Companion.getInstance();
        navigator.viewTree.attach(unit, ad);
        RelativeLayout container = new RelativeLayout(host);

        AdManager.bindAdView(ad, container);

        assertFalse(navigator.viewTree.loaders.containsKey(unit));
        assertFalse(ad.consumed);
        assertEquals(0, container.getChildCount());
    }

    /** Show counts: the first show, the first interval and each later interval decide alone; other counts read the ad records. */
    @Test
    public void checkShowAdDecidesFromTheCountsAndAsksTheRecordsOtherwise() {
        assertSame(Boolean.TRUE, AdManager.checkShowAd(manager, "", 0, true, 2, 3, CALLER));
        assertSame(Boolean.FALSE, AdManager.checkShowAd(manager, "", 0, false, 2, 3, CALLER));
        assertSame(Boolean.TRUE, AdManager.checkShowAd(manager, "", 3, false, 2, 3, CALLER));
        assertSame(Boolean.TRUE, AdManager.checkShowAd(manager, "", 8, false, 2, 3, CALLER));

        // Between the first show and the first interval, and off the later intervals: the health database
        // (name hidden) can't open.
        for (int count : new int[] {1, 9}) {
            IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                    () -> AdManager.checkShowAd(manager, "", count, true, 2, 3, CALLER));
            assertTrue(Log.getStackTraceString(stop).contains("at app.health.db.DatabaseManager.<init>"));
        }
    }

    /** The remote config holds no ad settings (no fetch succeeds, the value is ""): the stored settings are left alone. */
    @Test
    public void anEmptyRemoteAdConfigLeavesTheStoredSettingsAlone() {
        assertSame(UnitValue.INSTANCE, new UpdateAppConfigAction(manager, null).invokeSuspend(UnitValue.INSTANCE));
    }
}
