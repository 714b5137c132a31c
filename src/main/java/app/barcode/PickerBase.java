/*
 * Abstract base for number-picker sources that also serves as a ServiceSource: get and setOf ask
 * getProvider and setOfProvider for a provider and return what it yields. daysInMonth is a static
 * Calendar helper.
 */
package app.barcode;

import app.sync2.DebugLog;

import app.check.Preconditions;

import android.view.View;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Calendar;
import java.util.Set;

public abstract class PickerBase implements app.service.ServiceSource {
    public static app.format.ApiKey.Formatter dateFormatter;

    public abstract app.picker.ApiKey createFormatter(int i, NumberPicker numberPicker);

    public abstract View getPickerView(int i);

    public abstract boolean isSelectable();

    /**
     * Uses Calendar fields 1 (YEAR), 2 (zero-based MONTH) and 5 (DAY_OF_MONTH); for example 2024
     * and 1 give 29. A null argument, a year below 1, a negative month or any exception gives 0.
     */
    public static int daysInMonth(Integer num, Integer num2) {
        if (num != null && num2 != null && num.intValue() > 0 && num2.intValue() >= 0) {
            try {
                Calendar instance = Calendar.getInstance();
                Preconditions.checkNotNull(instance, DebugLog.decodeString(""));
                // clear drops the current date and time, so only the year and month set below
                // decide the result.
                instance.clear();
                instance.set(1, num.intValue());
                instance.set(2, num2.intValue());
                DebugLog.decodeString("");
                return instance.getActualMaximum(5);
            } catch (Exception unused) {
                return 0;
            }
        }
        return 0;
    }

    @Override // app.service.ServiceSource
    public Object get(Class cls) {
        mix.CacheDir provider = getProvider(cls);
        // When no provider exists, the result is null.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override // app.service.ServiceSource
    public Set setOf(Class cls) {
        return (Set) setOfProvider(cls).get();
    }
}
