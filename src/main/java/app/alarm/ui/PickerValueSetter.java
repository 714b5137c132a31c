package app.alarm.ui;

import kotlin.jvm.functions.FunctionN;
import kotlin.jvm.internal.Lambda;
import core.util.UnitValue;

public final class PickerValueSetter extends Lambda implements FunctionN {
    public final DateTimePickerDialog dialog;

    public PickerValueSetter(DateTimePickerDialog dialogFragment) {
        super(1);
        this.dialog = dialogFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        this.dialog.selectedMillis = ((Number) p0).longValue();
        return UnitValue.INSTANCE;
    }
}
