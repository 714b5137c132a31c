/*
 * Dispatches a click by action code over three fragment targets, logging a UI click event in each
 * branch before acting. Code 0 tells an AlarmPickerFragment's pick listener that the pick was
 * cancelled and dismisses the fragment. Code 1 dismisses a HealthInfoFragment. Any other code
 * starts AlarmActivity from a SettingsFragment with an integer extra of 0.
 */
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
    /**
     * Typed as Fragment, but each branch casts it to the concrete class its code expects, so a
     * mismatched pairing throws ClassCastException.
     */
    public final androidx.fragment.app.Fragment target;

    public DialogActionListener(int action, androidx.fragment.app.Fragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AlarmPickerFragment alarmPickerFragment = (AlarmPickerFragment) target;
                AlarmPickerFragment.Factory factory = AlarmPickerFragment.Factory;
                EventLogger.instance.getClass();
                EventLogger.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                AlarmPickerFragment.OnPickedListener onPickedListener = alarmPickerFragment.listener;
                // onCancel runs only when a listener was set, and always before the dismiss.
                if (onPickedListener != null) {
                    onPickedListener.onCancel();
                }
                alarmPickerFragment.dismiss();
                return;
            }
            case 1: {
                HealthInfoFragment noteListFragment = (HealthInfoFragment) target;
                int i = HealthInfoFragment.DEFAULT_INDEX;
                EventLogger.instance.getClass();
                EventLogger.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                noteListFragment.dismiss();
                return;
            }
            default: {
                androidx.fragment.app.Fragment fragment = (SettingsFragment) target;
                int i2 = SettingsFragment.DEFAULT_INDEX;
                EventLogger.instance.getClass();
                EventLogger.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                // A fragment with no context cannot build the Intent, so in that case the click is
                // only logged.
                if (fragment.getContext() != null) {
                    Intent intent = new Intent(fragment.getContext(), AlarmActivity.class);
                    intent.putExtra(DebugLog.decodeString(""), 0);
                    fragment.startActivity(intent);
                }
            }
        }
    }
}
