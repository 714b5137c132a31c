/*
 * Sorts AdSettings2 objects by resolvedWidth from largest to smallest, by subtracting the first
 * width from the second.
 */
package app.ads4;

import java.util.Comparator;

public final class ByPriorityComparator implements Comparator {
    public static final ByPriorityComparator INSTANCE = new ByPriorityComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((AdSettings2) obj2).resolvedWidth - ((AdSettings2) obj).resolvedWidth;
    }
}
