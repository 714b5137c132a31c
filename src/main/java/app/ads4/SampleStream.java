/*
 * A contract for a source of media samples that a reader can poll for readiness, read from, and
 * seek.
 */
package app.ads4;

import java.io.IOException;

public interface SampleStream {

    int readData(Buffers.BufferReader formatHolder, GrowableBuffer buffer, int readFlags);

    void maybeThrowError() throws IOException;

    boolean isReady();

    int seekTo(long timeUs);
}
