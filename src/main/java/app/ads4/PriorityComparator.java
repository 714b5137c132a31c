/*
 * Orders RankedEntry objects by ascending priority through one shared, stateless instance; any
 * other argument type fails at the cast.
 */
package app.ads4;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        RankedEntry first = (RankedEntry) obj;
        RankedEntry second = (RankedEntry) obj2;
        return first.priority - second.priority;
    }
}
