/*
 * Holds a shared charset and a zero-length byte array, plus two helpers: applyTo merges the second
 * message into a builder made from the first and returns what ensureMutable yields, and hashLong
 * folds a long into an int.
 */
package app.core3;

import app.sync2.DebugLog;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class Bytes {
    public static final Charset CHARSET;
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName(DebugLog.decodeString(""));
        CHARSET = Charset.forName(DebugLog.decodeString(""));
        Charset.forName(DebugLog.decodeString(""));
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
    }

    public static GeneratedMessage applyTo(Object o, Object obj) {
        GeneratedBuilder builder = ((JsHolder) o).toBuilder();
        JsHolder other = (JsHolder) obj;
        // Only messages of the builder's own type can be merged
        if (!builder.defaultInstance.getClass().isInstance(other)) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        builder.mergeFrom((GeneratedMessage) other);
        return builder.ensureMutable();
    }

    /**
     * Example: 0x100000001 gives high word 1 XOR low word 1, so the hash is 0.
     */
    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }
}
