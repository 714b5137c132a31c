package app.ui.adapter;

import kotlin.comparisons.ComparisonsKt;
import app.enums.StatusLevel;
import app.model.GlucoseReading;

import java.util.Comparator;

public final class ItemSortComparator<T> implements Comparator<T> {
	// Readings in the default unit come first, everything else after.
	@Override
	public int compare(T a, T b) {
		Integer order1 = a instanceof GlucoseReading && isDefaultUnit(((GlucoseReading) a).timestampMillis) ? 0 : 1;
		int order2 = b instanceof GlucoseReading && isDefaultUnit(((GlucoseReading) b).timestampMillis) ? 0 : 1;
		// Ties return 0, so readings are never ordered by value or time. Any object that is not a
		// GlucoseReading ranks 1.
		return ComparisonsKt.compareValues(order1, order2);
	}

	// Unknown unit ids fall back to the default unit.
	private static boolean isDefaultUnit(long unitId) {
		StatusLevel found = StatusLevel.NONE;
		for (StatusLevel unit : StatusLevel.values()) {
			if (unit.value == unitId) {
				found = unit;
				break;
			}
		}
		return found == StatusLevel.NONE;
	}
}
