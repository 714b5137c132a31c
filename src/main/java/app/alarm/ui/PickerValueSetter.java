/*
 * Takes one numeric argument, stores it as a long in the dialog's selectedMillis field, and
 * returns Unit.
 */
package app.alarm.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import core.util.UnitValue;

public final class PickerValueSetter extends Lambda implements Function1 {
    public final DateTimePickerDialog dialog;

    public PickerValueSetter(DateTimePickerDialog dialogFragment) {
        super(1);
        this.dialog = dialogFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // Casting to Number accepts either an Integer or a Long; any other type throws
        // ClassCastException.
        this.dialog.selectedMillis = ((Number) p0).longValue();
        return UnitValue.INSTANCE;
    }
}
