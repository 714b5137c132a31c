/*
 * When an animation dialog completes on the blood sugar record screen, shows the activity's ad if
 * it has one that is not yet consumed. Otherwise it asks the view model to close.
 */
package app.bloodsugar.ads;

import app.ad.SmartAd;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;
import app.alarm.ui.AnimationDialog;
import app.viewmodel.BloodSugarRecordViewModel;

public final class RecordBackListener implements AnimationDialog.CompleteListener {
    public final BloodSugarRecordActivity activity;

    @Override
    public final void onComplete() {
        final BloodSugarRecordActivity activity = this.activity;
        SmartAd smartAd = activity.viewModelFactory;
        // Show the ad once if it has not been used yet, otherwise close right away.
        if (smartAd != null) {
            if (smartAd.consumed) {
                smartAd = null;
            }
            if (smartAd != null) {
                smartAd.startLoad(activity);
                // Returning here skips the view model's close request on this path.
                return;
            }
        }
        final BloodSugarRecordViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            viewModel.onCloseClicked();
        }
    }

    public RecordBackListener(final BloodSugarRecordActivity activity) {
        super();
        this.activity = activity;
    }
}
