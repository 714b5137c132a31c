package app.alarm.ui;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;

import app.bloodsugar.ads.ConfirmDialogListener;
import app.model.ClockTime;
import app.sync2.DebugLog;

/** The time picker of a reminder (add: the list's add button; edit: a row), with its wheels, rows and buttons. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPickerFragmentTest {
    private FragmentActivity host;

    @After
    public void clearPreferences() {
        // The app's preferences (hidden file name and keys: "") outlive the test in this JVM.
        Stops.clearPreferences();
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View show(AlarmPickerFragment picker) {
        picker.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return picker.requireView();
    }

    /** A slow drag (no fling) of the wheel by the given number of rows, upwards for positive rows. */
    private static void drag(WheelView wheel, int rows) {
        long t = SystemClock.uptimeMillis();
        float from = 6f * wheel.itemHeight;
        float to = from - rows * wheel.itemHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10f, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10f, to, 0));
    }

    @Test
    public void newReminderPickerShowsItsDefaultTimeAndSavingStopsAtTheDatabase() {
        // As the list's add button builds it: a 06:25 reminder with both options on, saved through ConfirmDialogListener.
        AlarmPickerFragment picker = AlarmPickerFragment.Factory.newInstance(DebugLog.decodeString(""), new ClockTime(6, 25, true, 25));
        picker.listener = new ConfirmDialogListener(picker);
        View root = show(picker);

        WheelView hours = root.findViewById(R.id.y2);
        WheelView minutes = root.findViewById(R.id.y3);
        assertEquals(24, hours.entries.size());
        assertEquals("06", hours.entries.get(hours.getCurrentIndex()));
        assertEquals(60, minutes.entries.size());
        assertEquals("25", minutes.entries.get(minutes.getCurrentIndex()));
        assertTrue(((CheckBox) root.findViewById(R.id.eg)).isChecked());
        assertTrue(((CheckBox) root.findViewById(R.id.eh)).isChecked());
        // The hidden picker type equals the default type: the tip line shows.
        assertEquals(View.VISIBLE, root.findViewById(R.id.vh).getVisibility());

        try {
            root.findViewById(R.id.dv).performClick();
            fail("saving the reminder opened a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot build a database with null or empty name"));
        }
        assertTrue(picker.getDialog().isShowing());
    }

    @Test
    public void wheelsAndOptionRowsEditACopyAndCancelLeavesTheReminderAsItWas() {
        ClockTime reminder = new ClockTime(42L, 7, 5, true, false, false);
        AlarmPickerFragment picker = AlarmPickerFragment.Factory.newInstance(DebugLog.decodeString(""), reminder);
        View root = show(picker);

        drag(root.findViewById(R.id.y2), 2);
        drag(root.findViewById(R.id.y3), -3);
        assertEquals(host.getString(R.string.label_alarm_sound), ((CheckBox) root.findViewById(R.id.eg)).getText().toString());
        root.findViewById(R.id.me).performClick();
        root.findViewById(R.id.ml).performClick();

        ClockTime edited = picker.initialSettings;
        assertEquals(9, edited.hour);
        assertEquals(2, edited.minute);
        assertFalse(edited.vibrate);
        assertFalse(((CheckBox) root.findViewById(R.id.eg)).isChecked());
        assertTrue(edited.sound);
        assertFalse(edited.repeat);
        assertTrue(((CheckBox) root.findViewById(R.id.eh)).isChecked());
        assertEquals(host.getString(R.string.label_vibrate), ((CheckBox) root.findViewById(R.id.eh)).getText().toString());
        assertEquals(42L, edited.timestamp);
        assertEquals(new ClockTime(42L, 7, 5, true, false, false), reminder);

        root.findViewById(R.id.dx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(picker.getDialog());
        assertFalse(picker.isAdded());
    }
}
