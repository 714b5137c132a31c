/*
 * Routes a view click to one of four actions picked by the type code given at construction,
 * casting the stored target to the class that code expects. Code 0 flips the alarm picker's second
 * check box and the matching flag on its settings together. Code 1 opens the info fragment's
 * detail screen, and code 2 runs back navigation on the language activity. Code 3 logs a click
 * event and starts the blood sugar range screen from the settings fragment.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRangeActivity;
import com.pritevik.healthly.lifestyle.view.activity.LanguageActivity;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.model.ClockTime;
import app.ui2.SettingsFragment;

public final class ActionClickRouter implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 to 3 makes a click do nothing.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen type casts it to, or onClick throws
     * ClassCastException on the first click.
     */
    public final View.OnCreateContextMenuListener target;

    public ActionClickRouter(View.OnCreateContextMenuListener target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(this.type) {
            case 0:
                AlarmPickerFragment picker = (AlarmPickerFragment)this.target;
                CompoundButton checkBox = picker.secondCheckBox;

                // toggle the check box and keep the vibration flag (sound, which the alert reads for the vibrator) in step with it
                if (checkBox != null && checkBox.isChecked()) {
                    CompoundButton current = picker.secondCheckBox;
                    if (current != null) {
                        current.setChecked(false);
                    }

                    ClockTime settings = picker.initialSettings;
                    if (settings != null) {
                        settings.sound = false;
                    }
                } else {
                    // A null check box also lands here, so the settings flag is set to true even
                    // when there is no box to show it.
                    CompoundButton current = picker.secondCheckBox;
                    if (current != null) {
                        current.setChecked(true);
                    }

                    ClockTime settings = picker.initialSettings;
                    if (settings != null) {
                        settings.sound = true;
                    }
                }
                break;
            case 1:
                HealthInfoFragment infoFragment = (HealthInfoFragment)this.target;
                int infoIndex = HealthInfoFragment.DEFAULT_INDEX;
                infoFragment.launchDetail();
                break;
            case 2:
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the activity's default back behaviour.
                ComponentActivity activity = (LanguageActivity)this.target;
                int languageIndex = LanguageActivity.defaultIndex;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment)this.target;
                int settingsIndex = SettingsFragment.DEFAULT_INDEX;
                EventLogger.instance.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));
                // getContext is null while the fragment is detached, so in that case the click is
                // still logged but no screen is started.
                if (settingsFragment.getContext() != null) {
                    settingsFragment.startActivity(new Intent(settingsFragment.getContext(), BloodSugarRangeActivity.class));
                }
                break;
        }

    }
}
