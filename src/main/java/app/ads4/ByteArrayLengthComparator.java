/*
 * Orders byte arrays by ascending length; any other element type fails with ClassCastException.
 */
package app.ads4;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        byte[] left = (byte[]) o1;
        byte[] right = (byte[]) o2;

        return left.length - right.length;
    }
}
