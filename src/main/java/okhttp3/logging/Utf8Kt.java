package okhttp3.logging;

import java.io.EOFException;

import okio.Buffer;

/**
 * Heuristic UTF-8 detection.
 *
 * Copies up to the first 64 bytes of the buffer and inspects up to 16 code
 * points of that copy. An ISO control character that is not whitespace
 * makes it return {@code false}, otherwise {@code true}. When reading hits
 * the end of the copied bytes mid-character ({@link EOFException}) the
 * content is treated as non-UTF-8.
 */
public final class Utf8Kt {

    /**
     * @param buffer buffer containing the body bytes; not modified
     */
    public static boolean isProbablyUtf8(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() > 64L ? 64L : buffer.size();
            buffer.copyTo(prefix, /* offset = */ 0L, byteCount);

            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;  // ran out of bytes
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;  // control character -> assume binary
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
