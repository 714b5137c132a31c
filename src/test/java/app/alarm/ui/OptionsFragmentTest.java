package app.alarm.ui;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class OptionsFragmentTest {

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

    private static OptionsFragment rate(FragmentActivity host, float stars) {
        OptionsFragment dialog = OptionsFragment.Factory.newInstance(OptionsFragment.FACTORY);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ((RatingBar) dialog.getView().findViewById(R.id.tb)).setRating(stars);
        dialog.getView().findViewById(R.id.e5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        return dialog;
    }

    /** With the flag still readable: below four stars opens the feedback form, four or more the store page; rating is remembered. */
    @Test
    public void lowMarksGoToFeedbackAndHighMarksToTheStore() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OptionsFragment dialog = rate(host, 3);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Boolean.TRUE, dialog.prefs.read());

        rate(host, 4);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(KEY, store.getAction());
        assertEquals(Uri.parse(KEY), store.getData());
    }
}
