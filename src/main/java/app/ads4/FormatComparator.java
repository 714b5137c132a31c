/*
 * Orders AdRequestSpec values by passing a comparison result through a fixed sequence of field
 * comparisons and returning its sign.
 */
package app.ads4;

import java.util.Comparator;

/**
 * A {@link Comparator} that compares {@link AdRequestSpec} instances field by field.
 */
public final class FormatComparator implements Comparator {

    public static final FormatComparator INSTANCE = new FormatComparator();

    @Override
    public int compare(Object f1, Object f2) {
        AdRequestSpec format1 = (AdRequestSpec) f1;
        AdRequestSpec format2 = (AdRequestSpec) f2;
        // Fields are visited in this order: flagged, bitCount, isBounded, nonNegative, matchIndex
        // using Orderings.INSTANCE, isSecure, isFast. Changing the order changes the resulting
        // sort.
        ComparisonResult result = ComparisonResult.EQUAL.reverseNulls(format1.flagged, format2.flagged)
                .compareInts(format1.bitCount, format2.bitCount)
                .reverseNulls(true, true)
                .reverseNulls(format1.isBounded, format2.isBounded)
                .reverseNulls(format1.nonNegative, format2.nonNegative)
                .compareWith(format1.matchIndex, format2.matchIndex,
                        Orderings.INSTANCE)
                .reverseNulls(format1.isSecure, format2.isSecure)
                .reverseNulls(format1.isFast, format2.isFast);
        // The kind only counts when the first spec is both secure and fast.
        return (format1.isSecure && format1.isFast
                ? result.compareInts(
                        format1.kind,
                        format2.kind)
                : result)
                .sign();
    }

}
