/*
 * Declares a comparison result that can be combined with further object or int comparisons,
 * reversed, adjusted for nulls, and read as a sign. The shared LESS and GREATER carry -1 and 1.
 */
package app.ads4;

import java.util.Comparator;

public abstract class ComparisonResult {
    public static final EqualResult EQUAL = new EqualResult();
    public static final SignedResult LESS = new SignedResult(-1);
    public static final SignedResult GREATER = new SignedResult(1);

    public abstract ComparisonResult compareWith(Object leftResult, Object rightResult, Comparator comparator);

    public abstract ComparisonResult compareInts(int leftResult, int rightResult);

    public abstract ComparisonResult reverse();

    public abstract ComparisonResult reverseNulls(boolean bothNull, boolean bothNullOrEqual);

    public abstract int sign();
}
