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

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.MainActivity;

import app.bloodsugar.ads.MainActivityIntentListener;
import app.sync2.DebugLog;

/**
 * The exit dialog of the home screen's back press, with the home screen's listener. The home screen stops at its
 * database read, so the dialog is shown in a plain host and the listener holds an attached home screen.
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
        home = Robolectric.buildActivity(MainActivity.class).get();
        dialog = new ConfirmDialog();
        dialog.listener = new MainActivityIntentListener(home);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        root = dialog.requireView();
    }

    @Test
    public void leaveButtonSendsTheUserHomeThroughTheHiddenHomeIntent() {
        root.findViewById(R.id.dy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(this.home).getNextStartedActivity();
        assertEquals(DebugLog.decodeString(""), home.getAction());
        assertTrue(home.hasCategory(DebugLog.decodeString("")));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void stayButtonOnlyClosesAndTheDialogCannotBeCancelledAround() {
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        assertFalse(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());

        root.findViewById(R.id.dx).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(dialog.isAdded());
    }
}
