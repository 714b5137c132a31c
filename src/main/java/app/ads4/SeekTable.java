/*
 * Seek map over two parallel arrays of times and byte offsets, both kept sorted, plus a fixed data
 * size and duration. It always reports itself seekable.
 */
package app.ads4;

public final class SeekTable implements SeekMap {
    public final long dataSize;
    public final long durationUs;
    public final long[] offsets;
    public final long[] timesUs;

    /**
     * Times come first, then offsets; both arrays are stored as the same references that were
     * passed in.
     */
    public SeekTable(long[] jArr, long[] jArr2, long j, long j2) {
        this.timesUs = jArr;
        this.offsets = jArr2;
        this.dataSize = j;
        this.durationUs = j2;
    }

    @Override // app.ads4.SeekMap
    public long getDataSize() {
        return this.dataSize;
    }

    @Override // app.ads4.SeekMap
    public long getDurationUs() {
        return this.durationUs;
    }

    /**
     * Returns the found point twice unless its time is below the target and a later point exists.
     * For example, with times {0, 1000, 2000} and a search that lands on index 1 for target 1500,
     * the result is the pair 1000 and 2000.
     */
    @Override // app.ads4.SeekMap
    public Pair2 getSeekPoints(long j) {
        int binarySearch = Util.binarySearch(this.timesUs, j, true);
        long j2 = this.timesUs[binarySearch];
        SeekPoint seekPoint = new SeekPoint(j2, this.offsets[binarySearch]);
        if (j2 < j && binarySearch != this.timesUs.length - 1) {
            int i = binarySearch + 1;
            return new Pair2(seekPoint, new SeekPoint(this.timesUs[i], this.offsets[i]));
        }
        return new Pair2(seekPoint, seekPoint);
    }

    /**
     * Searches the offsets and returns the time at the same index, so both arrays must keep the
     * same ordering.
     */
    @Override // app.ads4.SeekMap
    public long getTimeUs(long j) {
        return this.timesUs[Util.binarySearch(this.offsets, j, true)];
    }

    @Override // app.ads4.SeekMap
    public boolean isSeekable() {
        return true;
    }
}
