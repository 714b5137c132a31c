/*
 * Sorts clock times ascending by hour and then by minute. Pairs where either value is not a clock
 * time compare as equal, so a stable sort keeps their relative order.
 */
package app.ui.adapter;

import app.model.ClockTime;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator<Object> {
    public final Object sorter;

    public ItemOrderComparator(Object sorter) {
        this.sorter = sorter;
    }

    // Orders clock times by hour, then by minute; anything else counts as equal.
    @Override
    public int compare(Object obj, Object obj2) {
        if (!(obj instanceof ClockTime) || !(obj2 instanceof ClockTime)) {
            return 0;
        }
        ClockTime first = (ClockTime) obj;
        ClockTime second = (ClockTime) obj2;
        if (first.hour > second.hour) {
            return 1;
        }
        if (first.hour < second.hour) {
            return -1;
        }
        // When the hours are equal, the minutes decide. For example, 9:05 against 9:30 gives a
        // negative result, so 9:05 comes first.
        return Integer.compare(first.minute, second.minute);
    }
}
