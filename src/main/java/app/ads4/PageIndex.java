/*
 * Turns a position into a step number, with a step size of totalLength divided by scale, and looks
 * that step up among keys with Util.binarySearchFloor. entryAt pairs the step's position with the
 * offset at the same index of the parallel offsets array.
 */
package app.ads4;

public final class PageIndex {
    public final ExtractorOutput extractorOutput;
    public int[] keys;
    public long[] offsets;
    public final int scale;
    public final long totalLength;
    public final int trackId;
    public final int secondaryId;
    public int hitCount;
    public int missCount;
    public int evictCount;
    public int loadCount;
    public int dirtyCount;

    public PageIndex(int i, int i2, long j, int i3, ExtractorOutput extractorOutput) {
        // Any type other than 1 is treated as 2, which picks the constant for trackId and is the
        // only case that sets secondaryId; otherwise secondaryId stays -1.
        if (i2 != 1) {
            i2 = 2;
        }
        this.totalLength = j;
        this.scale = i3;
        this.extractorOutput = extractorOutput;
        // Packs the two decimal digits of the id as ASCII characters.
        int idCode = ((i / 10) + 48) | (((i % 10) + 48) << 8);
        // Example: id 7 gives idCode 48 | (55 << 8) = 14128, which fills the low two bytes.
        this.trackId = (i2 == 2 ? 1667497984 : 1651965952) | idCode;
        this.secondaryId = i2 == 2 ? idCode | 0x62640000 : -1;
        this.offsets = new long[512];
        this.keys = new int[512];
    }

    public final AdCounters entryAt(int i) {
        long j = this.keys[i];
        return new AdCounters(((this.totalLength * 1) / this.scale) * j, this.offsets[i]);
    }

    public final Pair2 findSlotPair(long j) {
        // Integer division: with totalLength 1000 and scale 10 the step is 100, so position 349
        // becomes step 3. A step of zero (totalLength below scale) throws ArithmeticException.
        int i = (int) (j / ((this.totalLength * 1) / this.scale));
        int binarySearchFloor = Util.binarySearchFloor(this.keys, i, true, true);
        // An exact key match returns the same entry twice; otherwise the next entry is the upper
        // bound, or the same entry again at the end of the table.
        if (this.keys[binarySearchFloor] == i) {
            AdCounters exact = entryAt(binarySearchFloor);
            return new Pair2(exact, exact);
        }
        AdCounters entryAt = entryAt(binarySearchFloor);
        int i2 = binarySearchFloor + 1;
        return i2 < this.offsets.length ? new Pair2(entryAt, entryAt(i2)) : new Pair2(entryAt, entryAt);
    }
}
