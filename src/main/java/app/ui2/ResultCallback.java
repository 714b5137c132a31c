package app.ui2;

import app.alarm.ui.AlarmPickerFragment;

import app.ads3.ReminderState;

import app.core2.Preference;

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
        androidx.activity.result.FNpy_2 result2 = (androidx.activity.result.FNpy_2) result;
        int DEFAULT_INDEX = BloodSugarFragment.DEFAULT_INDEX;
        if (result2.nlLVWt == -1) {
            boolean showPicker;
            if (fragment1.viewModel != null) {
                Preference<Boolean> alarmChecked = new Preference<>(DebugLog.decodeString(""), Boolean.FALSE);
                showPicker = !alarmChecked.getValue();
            } else {
                showPicker = false;
            }
            if (showPicker) {
                ReminderState.lazyInstance.getValue();
                Preference<Long> firstInstalledDate = new Preference<>(DebugLog.decodeString(""), 0L);
                if (firstInstalledDate.getValue() == 0L) {
                    long time = System.currentTimeMillis();
                    firstInstalledDate.setValue(time);
                }

                ClockTime timeData = new ClockTime(6, 25,true,25);
                AlarmPickerFragment alarmFragment = AlarmPickerFragment.Factory.newInstance(DebugLog.decodeString(""), timeData);
                alarmFragment.listener = new ConsentCallback(alarmFragment, fragment1);
                try {
                    boolean isAdded = alarmFragment.mBu();
                    if(!isAdded) {
                        alarmFragment.pMRozMF(fragment1.ROLsuT5(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
