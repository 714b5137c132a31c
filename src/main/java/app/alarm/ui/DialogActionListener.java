package app.alarm.ui;

import app.sync2.DebugLog;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.ui2.SettingsFragment;

import com.pritevik.healthly.lifestyle.view.activity.AlarmActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final androidx.fragment.app.ROLsuT5_2 target;

    public DialogActionListener(int action, androidx.fragment.app.ROLsuT5_2 target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AlarmPickerFragment alarmPickerFragment = (AlarmPickerFragment) target;
                AlarmPickerFragment.Factory factory = AlarmPickerFragment.FACTORY;
                EventLogger.instance.getClass();
                EventLogger.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                AlarmPickerFragment.OnPickedListener onPickedListener = alarmPickerFragment.listener;
                if (onPickedListener != null) {
                    onPickedListener.onCancel();
                }
                alarmPickerFragment.UbIL();
                return;
            }
            case 1: {
                NoteListFragment noteListFragment = (NoteListFragment) target;
                int i = NoteListFragment.DEFAULT_INDEX;
                EventLogger.instance.getClass();
                EventLogger.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                noteListFragment.UbIL();
                return;
            }
            default: {
                androidx.fragment.app.ROLsuT5_2 fragment = (SettingsFragment) target;
                int i2 = SettingsFragment.DEFAULT_INDEX;
                EventLogger.instance.getClass();
                EventLogger.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                if (fragment.NLTZ() != null) {
                    Intent intent = new Intent(fragment.NLTZ(), AlarmActivity.class);
                    intent.putExtra(DebugLog.decodeString(""), 0);
                    fragment.jz(intent);
                }
            }
        }
    }
}
