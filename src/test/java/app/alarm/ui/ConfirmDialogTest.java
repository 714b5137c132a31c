package app.alarm.ui;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.MainActivity;

import app.model3.ChartConfig;
import app.sync2.DebugLog;

/**
 * The exit dialog that back on the home screen shows. The home screen is opened on its settings tab (the records tab
 * stops at the database as it resumes).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private MainActivity home;
    private ConfirmDialog dialog;
    private View root;

    @After
    public void clearPreferences() {
        // The app's preferences (hidden file name and keys: "") outlive the test in this JVM.
        Stops.clearPreferences();
    }

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(DebugLog.decodeString(""), ChartConfig.SETTINGS.value);
        home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = Stops.shown(home, ConfirmDialog.class);
        root = dialog.requireView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void leaveButtonSendsTheUserHomeThroughTheHiddenHomeIntent() {
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(0);
        assertEquals("Leave the app?", title.getText().toString());
        assertEquals("Leave", text(R.id.dy));
        root.findViewById(R.id.dy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DebugLog.decodeString(""), started.getAction());
        assertTrue(started.hasCategory(DebugLog.decodeString("")));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void stayButtonOnlyClosesAndTheDialogCannotBeCancelledAround() {
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        assertFalse(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());

        assertEquals("Stay", text(R.id.dx));
        root.findViewById(R.id.dx).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(dialog.isAdded());
        assertFalse(home.isFinishing());
    }
}
