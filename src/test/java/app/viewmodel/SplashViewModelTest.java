package app.viewmodel;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core2.PrefValue;
import app.model.LaunchAction;
import app.model3.IntentRequest;
import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.view.activity.LanguageActivity;
import com.pritevik.healthly.lifestyle.view.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The splash: its progress over eight seconds, shortened once the ad is settled, and the screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SplashViewModelTest {

    /** Values under the hidden key ("") would reach later tests: the app's singletons (ServiceLauncher's ConfigManager)
     *  keep the preferences of the first Application they saw. */
    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    @Before
    public void framesFollowTheLooperClock() {
        ShadowChoreographer.setPaused(true);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the looper clock run frame by frame (16 ms), as the display would. */
    private static void run(long millis) {
        for (long t = 0; t < millis; t += 16) {
            idle(16);
        }
    }

    @Test
    public void aFirstLaunchLeadsToTheLanguageScreenLaterOnesToTheMainScreen() {
        SplashViewModel model = new SplashViewModel();
        model.actionType = LaunchAction.WIDGET.id;
        model.navigateNext();
        idle(0);
        IntentRequest request = model.navigationEvents.getValue();
        assertSame(LanguageActivity.class, request.targetClass);
        assertTrue(request.flag);
        // Both extras have hidden keys (""): the launch action written last is the one left.
        assertEquals(LaunchAction.WIDGET.id, request.intent.getIntExtra(DebugLog.decodeString(""), -1));

        new PrefValue<>(DebugLog.decodeString(""), true).write(false);
        model.navigateNext();
        idle(0);
        request = model.navigationEvents.getValue();
        assertSame(MainActivity.class, request.targetClass);
        assertTrue(request.flag);
        assertEquals(LaunchAction.WIDGET.id, request.intent.getIntExtra(DebugLog.decodeString(""), -1));
    }

    @Test
    public void progressRunsEightSecondsAndTheRestTakesTwoOnceSpedUp() {
        SplashViewModel model = new SplashViewModel();
        model.startProgress();
        assertEquals(Boolean.TRUE, model.isAnimating.getValue());
        run(3000);
        int atThree = model.progress.getValue();
        assertTrue("progress after 3 s: " + atThree, atThree > 0 && atThree < 50);

        model.speedUpProgress();
        run(1000);
        assertTrue(model.progress.getValue() > atThree && model.progress.getValue() < 100);
        run(1100);
        // Without the speed-up the run would be at about 70 now.
        assertEquals(Integer.valueOf(100), model.progress.getValue());
        assertEquals(Boolean.FALSE, model.isAnimating.getValue());
    }

    /** Less than the two seconds left: the run is not restarted. */
    @Test
    public void anAlmostFinishedRunIsLeftAlone() {
        SplashViewModel model = new SplashViewModel();
        model.startProgress();
        run(6500);
        model.speedUpProgress();
        assertEquals(8000L, model.progressAnimator.getDuration());
        run(1600);
        assertEquals(Integer.valueOf(100), model.progress.getValue());
        assertFalse(model.progressAnimator.isRunning());
    }
}
