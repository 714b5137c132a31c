package app.ui2;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.AboutUsActivity;
import com.pritevik.healthly.lifestyle.view.activity.AlarmActivity;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRangeActivity;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarUnitActivity;
import com.pritevik.healthly.lifestyle.view.activity.FeedbackActivity;
import com.pritevik.healthly.lifestyle.view.activity.LanguageActivity;
import com.pritevik.healthly.lifestyle.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import app.alarm.ui.ActionClickListener2;
import app.binding.RangeSelectorBinding;
import app.core2.AppContext;
import app.model3.ChartConfig;
import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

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

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** MainActivity as the start hands on the settings launch value: the settings tab is the page shown (and resumed). */
    private SettingsFragment openSettingsTab() {
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra(KEY, ChartConfig.SETTINGS.value);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        assertEquals(2, main.binding.pager.getCurrentItem());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // nothing of the settings tab's; drained so each entry's start is seen alone
        }
        SettingsFragment tab = Stops.shown(main, SettingsFragment.class);
        assertTrue(tab.isResumed());
        return tab;
    }

    private Intent press(View row, int label) {
        assertEquals(AppContext.getString(label), ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        row.performClick();
        settle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOpens(Class<? extends Activity> screen, View row, int label) {
        Intent started = press(row, label);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        RangeSelectorBinding rows = openSettingsTab().binding;
        assertOpens(AboutUsActivity.class, rows.rowOne, R.string.label_about);
        assertOpens(BloodSugarRangeActivity.class, rows.rowThree, R.string.label_ranges);
        assertOpens(FeedbackActivity.class, rows.rowFive, R.string.label_feedback);
        assertOpens(LanguageActivity.class, rows.rowSix, R.string.label_language);
        assertOpens(BloodSugarUnitActivity.class, rows.rowNine, R.string.label_unit);
        Intent reminders = press(rows.rowTwo, R.string.label_reminders);
        assertEquals(AlarmActivity.class.getName(), reminders.getComponent().getClassName());
        assertEquals(0, reminders.getIntExtra(KEY, -1));
    }

    /** Share: the hidden action and type, as a new task of its own. */
    @Test
    public void shareSendsTheAppsText() {
        Intent share = press(openSettingsTab().binding.rowEight, R.string.label_share);
        assertNull(share.getComponent());
        assertEquals(KEY, share.getAction());
        assertEquals(KEY, share.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, share.getFlags());
    }

    private View showRating(SettingsFragment settings, float stars) {
        assertNull(press(settings.binding.rowSeven, R.string.label_rate));
        assertTrue(settings.tracker.isAdded());
        View dialog = settings.tracker.getView();
        ((RatingBar) dialog.findViewById(R.id.tb)).setRating(stars);
        return dialog;
    }

    /**
     * Later closes the rating. Rate first reads the "rated" flag as a Boolean under the hidden key, where the home tab
     * (BloodSugarViewModel.updateData) has stored its Long: it stops there, before routing the marks.
     */
    @Test
    public void laterClosesTheRatingAndRateStopsAtTheSharedKey() {
        SettingsFragment settings = openSettingsTab();
        showRating(settings, 5).findViewById(R.id.dx).performClick();
        settle();
        assertFalse(settings.tracker.isAdded());
        assertNull(shadowOf(app).getNextStartedActivity());

        View rate = showRating(settings, 3).findViewById(R.id.e5);
        ClassCastException stop = assertThrows(ClassCastException.class, rate::performClick);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(ActionClickListener2.class.getName())));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
