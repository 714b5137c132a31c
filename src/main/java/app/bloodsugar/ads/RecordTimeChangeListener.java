/*
 * Applies a time picked in the date and time picker to the blood sugar record view model.
 */
package app.bloodsugar.ads;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import app.alarm.ui.DateTimePickerDialog;
import app.model.Reading;
import app.viewmodel.BloodSugarRecordViewModel;

public final class RecordTimeChangeListener implements DateTimePickerDialog.TimeChangeListener {
    public final BloodSugarRecordActivity activity;

    @Override
    public final void onTimeChanged(final long n) {
        final int defaultRequestCode = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
        final BloodSugarRecordViewModel viewModel = (BloodSugarRecordViewModel) this.activity.viewModel;
        if (viewModel != null) {
            // The selected time is always updated. The current record changes only when it exists
            // and its start differs, which avoids a redundant live data emission and leaves
            // validationStarted untouched when nothing changed.
            viewModel.selectedTimeLive.setValue(n);
            final Reading reading = viewModel.currentRecord.getValue();
            if (reading != null && reading.startedAt != n) {
                viewModel.validationStarted = true;
                reading.startedAt = n;
                viewModel.currentRecord.setValue(reading);
            }
        }
    }

    public RecordTimeChangeListener(final BloodSugarRecordActivity activity) {
        this.activity = activity;
    }
}
