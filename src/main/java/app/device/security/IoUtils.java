/*
 * Stream helpers: copyStream moves all bytes from an input to an output and can close both, and
 * closeQuietly closes a resource while discarding IOException.
 */
package app.device.security;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

@Deprecated
public final class IoUtils {

    @Deprecated
    public static long copyStream(InputStream input, OutputStream output,
            boolean closeStreams) throws IOException {

        byte[] buffer = new byte[1024];
        long total = 0;
        int n;
        try {
            // Reads chunks of up to 1024 bytes until read returns -1. Each chunk's length is added
            // to the returned total.
            while ((n = input.read(buffer, 0, 1024)) != -1) {
                total += n;
                output.write(buffer, 0, n);
            }
            return total;
        } finally {
            // Runs on success and on exception, so with closeStreams true both streams are closed
            // even when a read or write fails.
            if (closeStreams) {
                closeQuietly(input);
                closeQuietly(output);
            }
        }
    }

    /**
     * @param closeable The {@link Closeable} object to be closed, or null, in
     *            which case this call is silently ignored.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        // A null closeable is ignored, and only IOException is swallowed, so runtime exceptions
        // from close still propagate.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // Ignore
        }
    }
}
