/*
 * Routes a view click to one of four actions picked by the type code, casting the untyped target
 * to the class that code expects. Code 0 hands the alarm picker's settings to its picked listener,
 * and code 1 reports the date-time dialog's selected time and closes it. Code 2 finishes the
 * history activity, and code 3 logs a click and opens the language screen from the settings
 * fragment.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.content.Intent;
import android.view.View;

import com.pritevik.healthly.lifestyle.view.activity.HistoryActivity;
import com.pritevik.healthly.lifestyle.view.activity.LanguageActivity;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.model.ClockTime;
import app.ui2.SettingsFragment;

public final class ClickRouter implements View.OnClickListener {
    public final int type;
    /**
     * Typed as Object, so a target that does not match the type only shows up as a
     * ClassCastException when clicked.
     */
    public final Object target;

    public ClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(this.type) {
            case 0:
                AlarmPickerFragment picker = (AlarmPickerFragment)this.target;
                ClockTime settings = picker.initialSettings;
                // Nothing is reported when either the settings or the listener is missing, and the
                // picker stays open in both cases.
                if (settings != null) {
                    AlarmPickerFragment.OnPickedListener pickedListener = picker.listener;
                    if (pickedListener != null) {
                        pickedListener.onPicked(settings);
                    }
                }
                break;
            case 1:
                DateTimePickerDialog dialog = (DateTimePickerDialog)this.target;
                DateTimePickerDialog.TimeChangeListener l = dialog.listener;
                if (l != null) {
                    l.onTimeChanged(dialog.selectedMillis);
                }

                // Runs after the listener call and whether or not a listener is set, so the dialog
                // closes on every click of this type.
                dialog.dismiss();
                break;
            case 2:
                HistoryActivity activity = (HistoryActivity)this.target;
                int historyIndex = HistoryActivity.defaultIndex;
                activity.finish();
                break;
            case 3:
                SettingsFragment fragment = (SettingsFragment)this.target;
                int settingsIndex = SettingsFragment.DEFAULT_INDEX;
                EventLogger.instance.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));
                if (fragment.getContext() != null) {
                    fragment.startActivity(new Intent(fragment.getContext(), LanguageActivity.class));
                }
                break;
        }

    }
}
