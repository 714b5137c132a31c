/*
 * Opens a wheel picker dialog when a view on the blood sugar record screen is clicked. The picker
 * is seeded with the category id of the current reading and reports the user's choice through a
 * ResultCallback bound to the activity.
 */
package app.bloodsugar.ads;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.alarm.ui.WheelPickerFragment;
import app.model.Reading;
import app.sync2.DebugLog;
import app.viewmodel.BloodSugarRecordViewModel;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;
import com.pritevik.healthly.lifestyle.view.activity.ResultCallback;

public final class RecordDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final BloodSugarRecordActivity activity = this.activity;
        int unused = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
        WheelPickerFragment.Factory factory = WheelPickerFragment.FACTORY;
        BloodSugarRecordViewModel viewModel = activity.viewModel;
        LiveData liveData;
        Reading reading;
        Long categoryId;
        // The assignments inside the condition walk the view model, its LiveData and the value in
        // order; a null at any step leaves categoryId null.
        if (viewModel != null && (liveData = viewModel.currentRecord) != null
                && (reading = (Reading) liveData.getValue()) != null) {
            categoryId = reading.categoryId;
        } else {
            categoryId = null;
        }
        ResultCallback callback = new ResultCallback(activity);
        factory.getClass();
        WheelPickerFragment fragment = new WheelPickerFragment();
        Bundle bundle = new Bundle();
        // The argument key is decoded at run time. A missing category is sent as 0L.
        bundle.putLong(DebugLog.decodeString("ytc="), categoryId != null ? categoryId.longValue() : 0L);
        fragment.setArguments(bundle);
        // The listener is assigned before show, so it is in place when the dialog appears.
        fragment.selectListener = callback;
        // A null tag is passed, so the fragment is added without a tag.
        fragment.show(activity.getSupportFragmentManager(), null);
    }

    public RecordDialogClickListener(BloodSugarRecordActivity activity) {
        this.activity = activity;
    }

    public final BloodSugarRecordActivity activity;
}
