package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.pritevik.healthly.lifestyle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.TextFiveBinding;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core2.GlucoseAdvisor;
import app.core2.PrefValue;
import app.events.MessageEvent;
import app.model3.GlucoseUnit;
import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class BloodSugarUnitActivityTest {

    private static final String KEY = DebugLog.decodeString("");

    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the app's data-changed announcements. */
    public static final class Announcements {
        public final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            types.add(event.type);
        }
    }

    /**
     * The app's preferences outlive a test, and ServiceLauncher's ConfigManager keeps the instance of an earlier start:
     * every hidden key is the one key "", so the next start's Boolean read must not meet this test's values.
     */
    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    private BloodSugarUnitActivity open(Intent intent) {
        intent.setClass(app, BloodSugarUnitActivity.class);
        BloodSugarUnitActivity activity = Robolectric.buildActivity(BloodSugarUnitActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<Integer> press(View control) {
        Announcements announcements = new Announcements();
        EventBus.getDefault().register(announcements);
        try {
            control.performClick();
            settle();
        } finally {
            EventBus.getDefault().unregister(announcements);
        }
        return announcements.types;
    }

    /** From the settings entry (an intent without extras): pick mmol/L and confirm. */
    @Test
    public void choosingAUnitStoresAndAnnouncesItAndCloses() {
        BloodSugarUnitActivity activity = open(new Intent());
        TextFiveBinding binding = activity.binding;
        assertTrue("mg/dL is the default", binding.textThree.isSelected());
        assertFalse(binding.textTwo.isSelected());
        assertEquals(View.GONE, binding.textFour.getVisibility());
        assertEquals(AppContext.getString(R.string.label_ok), binding.textOne.getText().toString());

        binding.textTwo.performClick();
        settle();
        assertTrue(binding.textTwo.isSelected());
        assertFalse(binding.textThree.isSelected());
        assertSame("nothing stored before confirming", GlucoseUnit.MG_DL, GlucoseAdvisor.getStoredLevel());

        assertEquals(List.of(2), press(binding.textOne));
        assertSame(GlucoseUnit.MMOL_L, GlucoseAdvisor.getStoredLevel());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The unit now holds the hidden key that every screen reads the language from as a String.
        try {
            open(new Intent());
            fail("a screen opened over the stored unit");
        } catch (ClassCastException e) {
            assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(AndroidUtils.class.getName())
                    && frame.getMethodName().equals("detectAppLanguage")));
        }
    }

    @Test
    public void theBackArrowLeavesTheUnitUnchanged() {
        BloodSugarUnitActivity activity = open(new Intent());
        TextFiveBinding binding = activity.binding;
        assertNotNull("back arrow", binding.textFive.getCompoundDrawablesRelative()[0]);

        binding.textTwo.performClick();
        settle();
        assertEquals(List.of(), press(binding.textFive));
        assertEquals("nothing stored", -1, new PrefValue<>(KEY, -1).read());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The first-run branch (the flag alone): back is held, and confirming stores the unit and opens the guide. */
    @Test
    public void firstRunBranchConfirmsToTheGuide() {
        Intent intent = new Intent();
        intent.putExtra(KEY, true);
        BloodSugarUnitActivity activity = open(intent);
        TextFiveBinding binding = activity.binding;
        assertEquals(View.VISIBLE, binding.textFour.getVisibility());
        assertNull(binding.textFive.getCompoundDrawablesRelative()[0]);

        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse("back is held on first run", activity.isFinishing());

        binding.textTwo.performClick();
        settle();
        assertEquals("no announcement on first run", List.of(), press(binding.textOne));
        assertSame(GlucoseUnit.MMOL_L, GlucoseAdvisor.getStoredLevel());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The flag and the guide step share the hidden key: the step (the int) is what is read back.
        assertEquals(0, next.getIntExtra(KEY, -1));
        assertTrue(activity.isFinishing());
    }
}
