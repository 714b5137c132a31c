package app.layout;

import java.util.Comparator;

/**
 * A comparator which compares the first element of integer arrays.
 */
public final class FirstElementComparator implements Comparator<int[]> {

    @Override
    public final int compare(int[] first, int[] second) {
        return first[0] - second[0];
    }
}
