/*
 * Connects the history dialog to BloodSugarHistoryActivity: selecting an event reloads the
 * activity's view model with that event's timestamp and no type.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.alarm.ui.HistoryDialog;

import app.model3.TimedEvent;

import app.viewmodel.BloodSugarHistoryViewModel;

public final class HistoryListener implements HistoryDialog.ItemSelectListener {
    public final BloodSugarHistoryActivity activity;

    public HistoryListener(BloodSugarHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(TimedEvent event) {
        // A null selection, or a missing view model, leaves the list unchanged.
        if (event != null) {
            BloodSugarHistoryViewModel bloodViewModel
                    = activity.viewModel;
            if (bloodViewModel != null) {
                Long timestamp = event.timestamp;
                bloodViewModel.updateData(
                        timestamp,
                        null
                );
            }

        }
    }
}
