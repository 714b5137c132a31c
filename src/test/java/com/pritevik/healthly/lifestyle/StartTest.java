package com.pritevik.healthly.lifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.pritevik.healthly.lifestyle.view.activity.LanguageActivity;
import com.pritevik.healthly.lifestyle.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.binding.ProgressBinding;
import app.core2.AppContext;
import app.launcher.ServiceLauncher;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The launcher intent opens the splash, whose progress runs its 8 s on the looper's clock (no ad comes: the ad
     * config can't be read); then it moves on to the screen of a first launch.
     */
    @Test
    public void launcherMovesFromSplashToTheFirstLaunchScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, BloodSugar.instance);
        assertSame(app, AppContext.appContext);
        assertSame(app, ServiceLauncher.Holder.getInstance().application);

        ShadowChoreographer.setPaused(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertEquals(StartActivity.DEFAULT_CODE, splash.viewModel.actionType);

        run(Duration.ofSeconds(8));
        assertNull(shadowOf(app).getNextStartedActivity());
        run(Duration.ofMillis(1500));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash did not move on", next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Boolean.TRUE, splash.viewModel.isDone.getValue());
    }

    /** Lets the main looper's clock run in frame-sized steps, as on a device. */
    private static void run(Duration time) {
        for (long t = 0; t < time.toMillis(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The splash's binding may run before its view model is set: it then binds nothing and the screen stays shown. */
    @Test
    public void theSplashBindingRunsWithoutItsViewModel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProgressBinding binding = DataBindingUtil.inflate(host.getLayoutInflater(), R.layout.af, null, false);
        binding.executePendingBindings();
        assertNull(binding.viewModel);
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
    }

    /** The alert cards are held back while an activity of the app is started. */
    @Test
    public void startedActivitiesAreCounted() {
        int before = BloodSugar.startedActivityCount;
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(before + 1, BloodSugar.startedActivityCount);
        splash.pause().stop();
        assertEquals(before, BloodSugar.startedActivityCount);
    }
}
