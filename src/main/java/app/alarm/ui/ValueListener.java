package app.alarm.ui;

import app.model.ClockTime;
import wheel.OnWheelChangedListener;

/**
 * Writes the picked value into the minute of a ClockTime.
 */
public final class ValueListener implements OnWheelChangedListener {
    public final ClockTime target;

    public ValueListener(ClockTime target) {
        this.target = target;
    }

    @Override
    public void onChanged(int value) {
        target.minute = value;
    }
}
