/*
 * Runs one of four click actions picked by position, casting fragment to the host that action
 * needs. The actions are toggling a checkbox in AlarmPickerFragment, opening detail from
 * HealthInfoFragment, and going back in InfoDetailActivity. For every other position it logs a
 * click and starts a workbook build coroutine from SettingsFragment's view model. A position
 * paired with the wrong host type throws ClassCastException.
 */
package app.alarm.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import app.sync2.DebugLog;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.ui2.SettingsFragment;
import app.viewmodel.StatusViewModel;
import app.viewmodel.WorkbookBuildCoroutine;

import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;

public final class MultiClickListener implements View.OnClickListener {

    public final int position;
    public final Object fragment;

    public MultiClickListener(Object fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (position) {
            case 0:

                AlarmPickerFragment dialog = (AlarmPickerFragment) this.fragment;

                // A missing checkbox counts as unchecked, so the else branch runs and sets vibrate
                // to true.
                boolean checked = (dialog.firstCheckBox != null && dialog.firstCheckBox.isChecked()) ? true : false;
                // The checkbox and initialSettings.vibrate are flipped together so the setting
                // mirrors the box: a checked box becomes unchecked and vibrate becomes false, and
                // the reverse.
                if (checked) {
                    if (dialog.firstCheckBox != null) {
                        dialog.firstCheckBox.setChecked(false);
                    }
                    if (dialog.initialSettings != null) {
                        dialog.initialSettings.vibrate = false;
                    }
                } else {
                    if (dialog.firstCheckBox != null) {
                        dialog.firstCheckBox.setChecked(true);
                    }
                    if (dialog.initialSettings != null) {
                        dialog.initialSettings.vibrate = true;
                    }
                }
                break;
            case 1:

                HealthInfoFragment fragment = (HealthInfoFragment) this.fragment;

                fragment.launchDetail();
                break;
            case 2:
                InfoDetailActivity activity = (InfoDetailActivity) this.fragment;

                activity.handleBackPress();
                break;
            default:

                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;

                EventLogger.sendEvent(
                        null, EventCategory.GENERAL, EventAction.CLICK,
                        DebugLog.decodeString(""));
                // The viewModel field is cast to StatusViewModel; when it is null no coroutine
                // starts, although the event has already been logged.
                StatusViewModel viewModel = (StatusViewModel) settingsFragment.viewModel;

                if (viewModel != null) {
                    // Launched in the view model's scope with default start, so it begins right
                    // away and is cancelled when the view model is cleared.
                    BuildersKt.launch(
                            ViewModelKt.getViewModelScope(viewModel),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new WorkbookBuildCoroutine(viewModel, null));
                }
                break;
        }
    }
}
