package app.alarm.ui;

import app.model.ClockTime;
import app.picker.ValueChangeListener;

/**
 * Writes the picked value into the minute of a ClockTime.
 */
public final class ValueListener implements ValueChangeListener {
    public final ClockTime target;

    public ValueListener(ClockTime target) {
        this.target = target;
    }

    @Override
    public void onValueChanged(int value) {
        target.minute = value;
    }
}
