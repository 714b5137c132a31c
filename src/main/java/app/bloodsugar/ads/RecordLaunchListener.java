/*
 * When the user makes a choice in a choice dialog on the blood sugar record screen, launches the
 * view model's delete coroutine.
 */
package app.bloodsugar.ads;

import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import kotlinx.coroutines.Dispatchers;
import app.alarm.ui.ChoiceDialog;
import kotlinx.coroutines.BuildersKt;
import app.viewmodel.BloodSugarRecordViewModel;
import app.viewmodel.DeleteDataCoroutine;

public final class RecordLaunchListener implements ChoiceDialog.ChoiceListener {
    public final BloodSugarRecordActivity activity;

    @Override
    public final void onChoose() {
        final int defaultRequestCode = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
        final BloodSugarRecordViewModel viewModel = (BloodSugarRecordViewModel) this.activity.viewModel;
        if (viewModel != null) {
            // Runs in the view model's scope on the main dispatcher, so the work is cancelled when
            // the view model is cleared rather than when the activity is destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeleteDataCoroutine(viewModel, null));
        }
    }

    public RecordLaunchListener(final BloodSugarRecordActivity activity) {
        this.activity = activity;
    }
}
