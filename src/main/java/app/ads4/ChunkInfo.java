/*
 * Plain mutable holder for a chunk's count, start and end offsets, and payload.
 */
package app.ads4;

public final class ChunkInfo {
    public int count;
    public long endOffset;
    public ChunkPayload payload;
    public long startOffset;
}
