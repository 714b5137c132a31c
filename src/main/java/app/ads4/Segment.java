package app.ads4;

public final class Segment {
    public ByteArrayHolder payload;
    public boolean flushed;
    public Segment next;

    public final long start; // start position, offset of this segment
    public final long end;   // end position

    public Segment(long offset) {
        this.start = offset;
        this.end = offset + 65536;
    }
}
