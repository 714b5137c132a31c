/*
 * Answers the two buttons of an item detail dialog shown over the blood sugar record screen:
 * cancelling closes the screen, and confirming asks the screen's view model to check and save its
 * data.
 */
package app.bloodsugar.ads;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import app.alarm.ui.ItemDetailDialog;
import app.viewmodel.BloodSugarRecordViewModel;

public final class ClearRecordListener implements ItemDetailDialog.Callback2 {
    public final BloodSugarRecordActivity activity;

    @Override
    public final void onCancel() {
        this.activity.finish();
    }

    @Override
    public final void onConfirm() {
        final int defaultRequestCode = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
        final BloodSugarRecordViewModel viewModel = (BloodSugarRecordViewModel) this.activity.viewModel;
        if (viewModel != null) {
            // Skipped while the activity has no view model yet, so a confirm at that point does
            // nothing.
            viewModel.checkSaveData(null);
        }
    }

    public ClearRecordListener(final BloodSugarRecordActivity activity) {
        super();
        this.activity = activity;
    }
}
