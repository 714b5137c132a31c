/*
 * Relays the two buttons of an item detail dialog to the blood sugar record screen. Both take the
 * reading held in the activity's view model and insert it, and differ only in the boolean flag
 * passed to insertData. Each handler walks from the activity to the view model, its LiveData and
 * then the value, and does nothing when any of them is null.
 */
package app.bloodsugar.ads;

import androidx.lifecycle.LiveData;

import app.alarm.ui.ItemDetailDialog;
import app.model.Reading;
import app.viewmodel.BloodSugarRecordViewModel;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

public final class ApiDialogCallback implements ItemDetailDialog.Callback2 {
  @Override
  public final void onConfirm() {
    final BloodSugarRecordActivity activity = this.activity;
    int unused = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
    BloodSugarRecordViewModel viewModel2 = activity.viewModel;
    if (viewModel2 != null) {
      LiveData liveData = viewModel2.currentRecord;
      if (liveData != null) {
        Reading reading = (Reading) liveData.getValue();
        if (reading != null) {
          BloodSugarRecordViewModel viewModel = activity.viewModel;
          if (viewModel != null) {
            // Confirming passes true; onCancel passes false for the same reading.
            viewModel.insertData(reading, true);
          }
        }
      }
    }
  }

  @Override
  public final void onCancel() {
    final BloodSugarRecordActivity activity = this.activity;
    int unused = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
    BloodSugarRecordViewModel viewModel2 = activity.viewModel;
    if (viewModel2 != null) {
      LiveData liveData = viewModel2.currentRecord;
      if (liveData != null) {
        Reading reading = (Reading) liveData.getValue();
        if (reading != null) {
          BloodSugarRecordViewModel viewModel = activity.viewModel;
          if (viewModel != null) {
            // This is the same path as onConfirm, but with false, so cancelling still inserts the
            // current reading.
            viewModel.insertData(reading, false);
          }
        }
      }
    }
  }

  public ApiDialogCallback(BloodSugarRecordActivity activity) {
    this.activity = activity;
  }

  /**
   * Screen whose view model both supplies and stores the reading; it is set once in the
   * constructor.
   */
  public final BloodSugarRecordActivity activity;
}
