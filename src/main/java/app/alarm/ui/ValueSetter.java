/*
 * Writes each new wheel value straight into the hour field of the given ClockTime, with no range
 * check.
 */
package app.alarm.ui;

import app.model.ClockTime;
import wheel.OnWheelChangedListener;

public final class ValueSetter implements OnWheelChangedListener {

    public final ClockTime target;

    public ValueSetter(ClockTime target) {
        this.target = target;
    }

    @Override
    public void onChanged(int value) {
        target.hour = value;
    }
}
