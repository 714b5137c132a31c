/*
 * Describes a region by an offset and a limit, plus an untyped source reference and data. Static
 * getters read these and cast the untyped fields to String and byte[].
 */
package app.ads4;

public final class ChunkSpan {
    public long offset;
    public Object sourceRef;
    public long limit;
    public Object data;
    public ChunkSpan(long offset) {
        Checks.checkState((ChunkSource)this.sourceRef == null);
        this.offset = offset;
        // The limit is offset plus 65536; for example, offset 1000 gives limit 66536.
        this.limit = offset + 65536;
    }

    public ChunkSpan(String sourceRef, byte[] array, long offsetVal, long limitVal) {
        super();
        this.sourceRef = sourceRef;
        this.data = array;
        this.offset = offsetVal;
        this.limit = limitVal;
    }

    public static long getOffset(ChunkSpan p) {
        return p.offset;
    }

    /**
     * getData and getSource assume the second constructor's types; other contents make them throw
     * ClassCastException.
     */
    public static byte[] getData(ChunkSpan p) {
        return (byte[])p.data;
    }

    public static String getSource(ChunkSpan p) {
        return (String)p.sourceRef;
    }

    public static long getLimit(ChunkSpan p) {
        return p.limit;
    }
}
