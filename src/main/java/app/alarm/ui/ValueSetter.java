package app.alarm.ui;

import app.model.ClockTime;
import app.widget.ValueChangeListener;

public final class ValueSetter implements ValueChangeListener {

    public final ClockTime target;

    public ValueSetter(ClockTime target) {
        this.target = target;
    }

    @Override
    public void onValueChanged(int value) {
        target.hour = value;
    }
}
