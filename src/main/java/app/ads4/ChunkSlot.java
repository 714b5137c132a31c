/*
 * Base for a slot that points at one entry in Params and caches it. Subclasses define identity and
 * size.
 */
package app.ads4;

public abstract class ChunkSlot {
    public final int index;
    public final Params params;
    public final int offset;
    public final AdSettings2 entry;

    public ChunkSlot(int index, Params params, int offset) {
        this.index = index;
        this.params = params;
        this.offset = offset;
        // The offset must be a valid index into params.entries, or construction throws
        // ArrayIndexOutOfBoundsException.
        this.entry = params.entries[offset];
    }

    public abstract boolean isSameSlot(ChunkSlot other);

    public abstract int getSize();
}
