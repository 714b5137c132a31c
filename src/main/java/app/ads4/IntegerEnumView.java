/*
 * Read-only list view that maps each stored integer to its EnumValue on access, substituting
 * UNKNOWN for numbers with no matching constant; size follows the backing list.
 */
package app.ads4;

import java.util.AbstractList;
import java.util.List;

public final class IntegerEnumView extends AbstractList {
    public final List integers;

    public IntegerEnumView(IntegerSource source) {
        this.integers = source;
    }

    @Override
    public final Object get(int i) {
        Integer intVal = (Integer) this.integers.get(i);
        EnumValue enumVal = EnumValue.forNumber(intVal);
        return enumVal == null ? EnumValue.UNKNOWN : enumVal;
    }

    @Override
    public final int size() {
        return this.integers.size();
    }
}
