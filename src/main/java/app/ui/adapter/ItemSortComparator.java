package app.ui.adapter;

import app.core.ColorSpace;
import app.model.GlucoseReading;
import app.model3.ReadingUnit;

import java.util.Comparator;

public final class ItemSortComparator<T> implements Comparator<T> {
	// Readings in the default unit come first, everything else after.
	@Override
	public int compare(T a, T b) {
		Integer order1 = a instanceof GlucoseReading && isDefaultUnit(((GlucoseReading) a).unitId) ? 0 : 1;
		int order2 = b instanceof GlucoseReading && isDefaultUnit(((GlucoseReading) b).unitId) ? 0 : 1;
		// Ties return 0, so readings are never ordered by value or time. Any object that is not a
		// GlucoseReading ranks 1.
		return ColorSpace.compareNullable(order1, order2);
	}

	// Unknown unit ids fall back to the default unit.
	private static boolean isDefaultUnit(long unitId) {
		ReadingUnit found = ReadingUnit.DEFAULT;
		for (ReadingUnit unit : ReadingUnit.values()) {
			if (unit.id == unitId) {
				found = unit;
				break;
			}
		}
		return found == ReadingUnit.DEFAULT;
	}
}
