/*
 * Activity-result callback for the blood sugar fragment. On a successful result, if a view model
 * exists and the alarm-checked preference is still false, it records a first-install time when
 * none is stored yet. It then shows an AlarmPickerFragment built with a fixed ClockTime, with a
 * ConsentCallback tied to this fragment as its listener.
 */
package app.ui2;

import app.alarm.ui.AlarmPickerFragment;

import app.ads3.ReminderState;

import app.core2.PrefValue;

import app.sync2.DebugLog;

import app.model.ClockTime;

import androidx.activity.result.ActivityResultCallback;

/** Opens the alarm picker after a successful result while no alarm has been checked yet. */
public final class ResultCallback implements ActivityResultCallback {

    public final BloodSugarFragment fragment;

    public ResultCallback(BloodSugarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        BloodSugarFragment fragment1 = this.fragment;
        androidx.activity.result.ActivityResult result2 = (androidx.activity.result.ActivityResult) result;
        int DEFAULT_INDEX = BloodSugarFragment.DEFAULT_INDEX;
        // -1 is Activity.RESULT_OK, so canceled and other results do nothing.
        if (result2.getResultCode() == -1) {
            boolean showPicker;
            // With no view model the picker is never shown, even when the preference is unset.
            if (fragment1.viewModel != null) {
                PrefValue<Boolean> alarmChecked = new PrefValue<>(DebugLog.decodeString(""), Boolean.FALSE);
                showPicker = !((Boolean) alarmChecked.read());
            } else {
                showPicker = false;
            }
            if (showPicker) {
                ReminderState.lazy.getValue();
                PrefValue<Long> firstInstalledDate = new PrefValue<>(DebugLog.decodeString(""), 0L);
                // Zero is the preference's default, so the time is written only while nothing is
                // stored and is never overwritten afterwards.
                if ((Long) firstInstalledDate.read() == 0L) {
                    long time = System.currentTimeMillis();
                    firstInstalledDate.write(time);
                }

                ClockTime timeData = new ClockTime(6, 25,true,25);
                AlarmPickerFragment alarmFragment = AlarmPickerFragment.Factory.newInstance(DebugLog.decodeString(""), timeData);
                // The listener is assigned before show, so it is in place before the dialog
                // appears.
                alarmFragment.listener = new ConsentCallback(alarmFragment, fragment1);
                try {
                    // Exceptions from show, such as an IllegalStateException after the fragment
                    // manager has saved its state, are caught and printed.
                    boolean isAdded = alarmFragment.isAdded();
                    if(!isAdded) {
                        alarmFragment.show(fragment1.getParentFragmentManager(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
