package app.alarm.ui;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import app.bloodsugar.ads.ApiDialogCallback;
import app.model3.GlucoseStatus;
import app.model3.Message2;
import app.sync2.DebugLog;

/**
 * The record screen's prompt (save the reading?): its texts, its two buttons and their callback. The record screen
 * stops at the end of its onCreate (its database read), so the prompt is shown in a plain host, built as the screen
 * builds it, with the screen's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BloodSugarRecordActivity screen;
    private ItemDetailDialog prompt;
    private View root;

    @After
    public void clearPreferences() {
        // The app's preferences (hidden file name and keys: "") outlive the test in this JVM.
        Stops.clearPreferences();
    }

    @Before
    public void setUp() {
        ActivityController<BloodSugarRecordActivity> controller =
                Robolectric.buildActivity(BloodSugarRecordActivity.class, new Intent(app, BloodSugarRecordActivity.class));
        assertThrows(IllegalArgumentException.class, controller::setup);
        screen = controller.get();

        Message2 message = new Message2(app.getString(R.string.cb), GlucoseStatus.FIRST_PROMPT.id, app.getString(R.string.ca),
                app.getString(R.string.cs), app.getString(R.string.eb));
        prompt = new ItemDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable(DebugLog.decodeString(""), message);
        prompt.setArguments(args);
        prompt.callback = new ApiDialogCallback(screen);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        prompt.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        root = prompt.requireView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void promptShowsItsMessageAndCanBeCancelledAround() {
        assertEquals(app.getString(R.string.cb), text(R.id.vg));
        assertEquals(app.getString(R.string.ca), text(R.id.vf));
        assertEquals(app.getString(R.string.cs), text(R.id.dx));
        assertEquals(app.getString(R.string.eb), text(R.id.dy));
        assertTrue(shadowOf(prompt.getDialog()).isCancelable());
        assertTrue(shadowOf(prompt.getDialog()).isCancelableOnTouchOutside());
    }

    @Test
    public void answeringThePromptClosesIt() {
        // The screen's callback then saves the reading on the IO dispatcher (which stops at the hidden database).
        root.findViewById(R.id.dy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isAdded());
    }
}
