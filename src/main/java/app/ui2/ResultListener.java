/*
 * History dialog listener that passes the chosen event's timestamp to the fragment view model's
 * updateData.
 */
package app.ui2;

import app.alarm.ui.HistoryDialog;

import app.model3.TimedEvent;

import app.viewmodel.BloodSugarViewModel;

// Passes the selected item's timestamp to the view model
public final class ResultListener implements HistoryDialog.ItemSelectListener {

    public final BloodSugarFragment fragment;

    public ResultListener(final BloodSugarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final TimedEvent item) {
        // A null selection or a missing view model is ignored.
        if (item != null) {
            BloodSugarFragment fragment = this.fragment;
            int DEFAULT_INDEX = BloodSugarFragment.DEFAULT_INDEX;
            BloodSugarViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                viewModel.updateData(item.timestamp);
            }
        }
    }
}
