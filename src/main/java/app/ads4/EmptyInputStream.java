/*
 * An input stream that reports end of stream on its first read.
 */
package app.ads4;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {
    @Override
    public final int read() {
        return -1;
    }
}
