package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import app.binding.ReminderBindingBase;
import app.core2.AppContext;
import app.core2.PrefValue;
import app.model3.AppLanguage;
import app.model3.ChartConfig;
import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private static final String KEY = DebugLog.decodeString("");

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The app's preferences outlive a test, and ServiceLauncher's ConfigManager keeps the instance of an earlier start:
     * every hidden key is the one key "", so the next start's Boolean read must not meet this test's values.
     */
    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    private LanguageActivity open(Intent intent) {
        intent.setClass(app, LanguageActivity.class);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The splash's intent (SplashViewModel.navigateNext): its first-run flag and launch action share the hidden key. */
    private static Intent fromSplash() {
        Intent intent = new Intent();
        intent.putExtra(KEY, true);
        intent.putExtra(KEY, 0);
        return intent;
    }

    /** Fresh install: the flag is lost to the launch action, so the screen acts as the settings' language screen. */
    @Test
    public void pickingALanguageAndConfirmingAppliesItAndRestartsTheApp() {
        LanguageActivity activity = open(fromSplash());
        ReminderBindingBase binding = activity.binding;
        assertFalse(activity.viewModel.languageChanged);
        assertEquals(AppContext.getString(R.string.cu), binding.titleText.getText().toString());
        RecyclerView list = binding.itemList;
        assertEquals(AppLanguage.values().length, list.getAdapter().getItemCount());
        assertTrue("the detected language is marked", list.getChildAt(0).isSelected());

        list.getChildAt(1).performClick();
        settle();
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
        AppLanguage picked = activity.viewModel.currentItem.target;
        assertSame(AppLanguage.values()[1], picked);
        assertNull("nothing applied before confirming", shadowOf(app).getNextStartedActivity());
        assertEquals("unset", new PrefValue<>(KEY, "unset").read());

        binding.titleText.performClick();
        settle();
        assertEquals(picked.code, new PrefValue<>(KEY, "unset").read());
        assertEquals(new Locale(picked.language, picked.country),
                AppContext.requireContext().getResources().getConfiguration().getLocales().get(0));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals(ChartConfig.SETTINGS.value, next.getIntExtra(KEY, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBackArrowLeavesWithoutChangingTheLanguage() {
        LanguageActivity activity = open(fromSplash());
        ReminderBindingBase binding = activity.binding;
        assertNotNull("back arrow", binding.emptyText.getCompoundDrawablesRelative()[0]);
        assertEquals(View.GONE, binding.footerBinding.getRoot().getVisibility());

        binding.emptyText.performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("unset", new PrefValue<>(KEY, "unset").read());
    }

    /** The first-run branch (the flag alone): ad footer, no way back, a tap applies at once, confirm opens the unit screen. */
    @Test
    public void firstRunBranchAppliesOnTapAndConfirmsToTheUnitScreen() {
        Intent intent = new Intent();
        intent.putExtra(KEY, true);
        LanguageActivity activity = open(intent);
        ReminderBindingBase binding = activity.binding;
        assertTrue(activity.viewModel.languageChanged);
        assertEquals(View.VISIBLE, binding.footerBinding.getRoot().getVisibility());
        assertNull(binding.emptyText.getCompoundDrawablesRelative()[0]);

        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse("back is held on first run", activity.isFinishing());

        binding.itemList.getChildAt(2).performClick();
        settle();
        assertEquals(AppLanguage.values()[2].code, new PrefValue<>(KEY, "unset").read());

        binding.titleText.performClick();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BloodSugarUnitActivity.class.getName(), next.getComponent().getClassName());
        // Its first-run flag and the launch action share the hidden key: the action is what arrives.
        assertEquals(0, next.getIntExtra(KEY, -1));
        assertFalse(next.getBooleanExtra(KEY, false));
        assertTrue(activity.isFinishing());
    }
}
