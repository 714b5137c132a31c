/*
 * Orders items by primary first and, only on a tie, by flagged, which is set when the lowest bit
 * of width is 1.
 */
package app.ads4;

public final class SortKey implements Comparable {
    public final boolean flagged;
    public final boolean primary;

    public SortKey(AdSettings2 adSettings2, int i) {
        this.flagged = 1 == (adSettings2.width & 1);
        this.primary = Flags.resolve(i, false);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        SortKey sortKey = (SortKey) obj;
        return ComparisonResult.INSTANCE.reverseNulls(primary, sortKey.primary).reverseNulls(flagged, sortKey.flagged).sign();
    }
}
