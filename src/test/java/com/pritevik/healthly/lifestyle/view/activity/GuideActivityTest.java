package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.binding.ActionPagerBinding;
import app.core2.AppContext;
import app.core2.PrefValue;
import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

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

    /** As the unit screen opens it (GuideViewModel.openGuide): the launch action under the hidden key. */
    private GuideActivity open(int launchAction) {
        Intent intent = new Intent(app, GuideActivity.class);
        intent.putExtra(KEY, launchAction);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String shownTitle(ActionPagerBinding binding) {
        View page = binding.pager.getChildAt(0);
        return ((TextView) page.findViewById(R.id.lcd_v3)).getText().toString();
    }

    @Test
    public void nextWalksThePagesAndStartOpensTheMainScreen() {
        GuideActivity activity = open(3);
        ActionPagerBinding binding = activity.binding;
        assertEquals("opening the guide clears the first-launch flag", Boolean.FALSE, new PrefValue<>(KEY, Boolean.TRUE).read());
        assertEquals(3, binding.pager.getAdapter().getItemCount());
        assertEquals(AppContext.getString(R.string.guide_title_1), shownTitle(binding));
        assertEquals(AppContext.getString(R.string.fi), binding.actionButton.getText().toString());

        binding.actionButton.performClick();
        settle();
        assertEquals(1, binding.pager.getCurrentItem());
        assertEquals(AppContext.getString(R.string.fi), binding.actionButton.getText().toString());
        binding.actionButton.performClick();
        settle();
        assertEquals(2, binding.pager.getCurrentItem());
        assertEquals(AppContext.getString(R.string.guide_title_3), shownTitle(binding));
        assertEquals(AppContext.getString(R.string.fh), binding.actionButton.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        binding.actionButton.performClick();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra(KEY, -1));
        assertTrue(activity.isFinishing());
    }

    /** GuidelineBinding puts the page's title in lcd_v3 and its text in lcd_v2: the title stands above the text. */
    @Test
    public void eachPageShowsItsTitleAboveItsText() {
        View page = open(3).binding.pager.getChildAt(0);
        TextView title = page.findViewById(R.id.lcd_v3);
        TextView text = page.findViewById(R.id.lcd_v2);
        assertEquals(AppContext.getString(R.string.guide_title_1), title.getText().toString());
        assertEquals(AppContext.getString(R.string.guide_text_1), text.getText().toString());
        assertTrue(title.getBottom() <= text.getTop());
    }

    @Test
    public void backIsHeldAndSkipOpensTheMainScreen() {
        GuideActivity activity = open(0);
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        activity.binding.emptyText.performClick();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
