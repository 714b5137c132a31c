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

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import app.bloodsugar.ads.RecordTimeChangeListener;
import app.core2.AndroidUtils;

/**
 * The date-time picker of the record screen's time card. The record screen stops at the end of its onCreate (its
 * database read), so the picker is shown in a plain host, built and wired as the time card's click builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickerDialogTest {

    @After
    public void clearPreferences() {
        // The app's preferences (hidden file name and keys: "") outlive the test in this JVM.
        Stops.clearPreferences();
    }

    @Test
    public void pickerOpensAtTheReadingsTimeAndConfirmHandsItToTheRecordScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<BloodSugarRecordActivity> controller =
                Robolectric.buildActivity(BloodSugarRecordActivity.class, new Intent(app, BloodSugarRecordActivity.class));
        assertThrows(IllegalArgumentException.class, controller::setup);
        BloodSugarRecordActivity screen = controller.get();
        long readingTime = AndroidUtils.endOfToday() - 5 * 3_600_000L;

        DateTimePickerDialog picker = new DateTimePickerDialog();
        Bundle args = new Bundle();
        args.putLong(DateTimePickerDialog.KEY_TIME, readingTime);
        picker.setArguments(args);
        picker.listener = new RecordTimeChangeListener(screen);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        picker.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(picker.getDialog().isShowing());
        assertEquals(readingTime / 60_000L * 60_000L, picker.dateTimePicker.getMillisecond());
        assertEquals(readingTime, picker.selectedMillis);

        picker.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(readingTime), screen.viewModel.selectedTimeLive.getValue());
        assertFalse(picker.isAdded());
    }
}
