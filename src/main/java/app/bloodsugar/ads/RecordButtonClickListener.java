/*
 * Opens a date and time picker for the blood sugar record. It is seeded with the view model's
 * selected time, or with the current time when the view model, its live data or its value is
 * missing. Picked times come back through a RecordTimeChangeListener bound to the same activity.
 */
package app.bloodsugar.ads;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import app.alarm.ui.DateTimePickerDialog;
import app.sync2.DebugLog;
import app.viewmodel.BloodSugarRecordViewModel;

public final class RecordButtonClickListener implements View.OnClickListener {
    public final BloodSugarRecordActivity activity;

    @Override
    public final void onClick(final View view) {
        final int defaultRequestCode = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
        final BloodSugarRecordViewModel viewModel = this.activity.viewModel;
        Long time = null;
        LiveData selectedTime;
        Long value;
        if (viewModel != null && (selectedTime = viewModel.selectedTimeLive) != null && (value = (Long) selectedTime.getValue()) != null) {
            time = value;
        }
        Long value2 = time;
        if (time == null) {
            value2 = System.currentTimeMillis();
        }
        // The picker receives this value in milliseconds through its arguments bundle.
        final long lng = value2;
        final DateTimePickerDialog dialog = new DateTimePickerDialog();
        final Bundle bundle = new Bundle();
        bundle.putLong(DebugLog.decodeString(""), lng);
        dialog.setArguments(bundle);
        dialog.listener = new RecordTimeChangeListener(this.activity);
        // Showing is skipped when the dialog is already added, and any exception from show is
        // printed and swallowed so the click does not crash the screen.
        try {
            if (!dialog.isAdded()) {
                dialog.show(this.activity.getSupportFragmentManager(), null);
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public RecordButtonClickListener(final BloodSugarRecordActivity activity) {
        super();
        this.activity = activity;
    }
}
