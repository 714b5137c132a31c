package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.ads3.ActivityTracker;
import app.alarm.ui.ConfirmDialog;
import app.model3.ChartConfig;
import app.sync2.DebugLog;

/**
 * The main screen: the tab the launch value opens, the tab bar, and back. The records tab stops when it resumes, at the
 * database; the health-info tab then stops at a preference read under the hidden key the records tab wrote a Long to.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> main(int launchValue) {
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra(DebugLog.decodeString(""), launchValue);
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    private static void run(ActivityController<MainActivity> controller) {
        controller.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the main screen with the tips' launch value: the health-info tab, which stops as it resumes. */
    private static MainActivity openOnHealthInfo(ActivityController<MainActivity> controller) {
        Throwable stop = assertThrows(ClassCastException.class, () -> run(controller));
        Stops.assertFrom(stop, "app.ads3.ReminderState", "isEnabled");
        Stops.assertFrom(stop, "app.ui2.GridListFragment", "onResume");
        return controller.get();
    }

    @Test
    public void launchValueOfTheTipsOpensTheHealthInfoTab() {
        MainActivity activity = openOnHealthInfo(main(ChartConfig.LIST.value));
        assertEquals(1, activity.binding.pager.getCurrentItem());
        assertEquals(Integer.valueOf(1), activity.viewModel.countLiveData.getValue());
    }

    @Test
    public void plainLaunchOpensTheRecordsTabWhichStopsAtTheDatabase() {
        ActivityController<MainActivity> controller = main(0);
        Throwable stop = assertThrows(IllegalArgumentException.class, () -> run(controller));
        Stops.assertAtDatabase(stop, "app.ui2.BloodSugarFragment", "onResume");
        assertEquals(0, controller.get().binding.pager.getCurrentItem());
    }

    @Test
    public void settingsLaunchOpensTheSettingsTabAndRecordsInTheTabBarTurnsBack() {
        ActivityController<MainActivity> controller = main(ChartConfig.SETTINGS.value);
        run(controller);
        MainActivity activity = controller.get();
        assertEquals(2, activity.binding.pager.getCurrentItem());

        ViewGroup tabBar = activity.findViewById(R.id.lac_v1);
        Throwable stop = assertThrows(IllegalArgumentException.class, () -> {
            tabBar.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        });
        Stops.assertAtDatabase(stop, "app.ui2.BloodSugarFragment", "onResume");
        assertEquals(0, activity.binding.pager.getCurrentItem());
    }

    /** The tab bar marks the open tab by its icon's selected state, which has a colour of its own. */
    @Test
    public void theOpenTabsIconShowsTheSelectedColour() {
        ActivityController<MainActivity> controller = main(ChartConfig.SETTINGS.value);
        run(controller);
        MainActivity activity = controller.get();
        assertTrue(activity.binding.imageNext.isSelected());
        assertFalse(activity.binding.imageClose.isSelected());
        assertNotEquals(colour(activity.binding.imageClose), colour(activity.binding.imageNext));
    }

    private static int colour(AppCompatImageView icon) {
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        ActivityController<MainActivity> controller = main(ChartConfig.SETTINGS.value);
        run(controller);
        MainActivity activity = controller.get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        boolean asked = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            asked |= fragment instanceof ConfirmDialog;
        }
        assertTrue(asked);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openingTheMainScreenClosesTheScreensBeneathIt() {
        NoteDetailActivity below = Robolectric.buildActivity(NoteDetailActivity.class,
                new Intent(app, NoteDetailActivity.class)).setup().get();
        ActivityController<MainActivity> controller = main(ChartConfig.SETTINGS.value);
        run(controller);
        assertTrue(below.isFinishing());
        assertEquals(Arrays.asList(controller.get()), new ArrayList<>(ActivityTracker.instance.getValue().activities));
    }
}
