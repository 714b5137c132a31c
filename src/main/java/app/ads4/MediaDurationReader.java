/*
 * Reads the movie duration in milliseconds from MP4 data in a ByteBuffer. It finds the MovieBox
 * among the top-level boxes and then the MovieHeaderBox among that box's children. The first
 * positive result is cached, and any parse failure gives 0.
 */
package app.ads4;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class MediaDurationReader {
    public long cachedDurationMillis;

    public final long readDurationMillis(ByteBuffer buffer) {
        long cached = this.cachedDurationMillis;
        // Only a positive value counts as cached, so a call that returned 0 is tried again on the
        // next call.
        if (cached > 0L) {
            return cached;
        }
        try {
            // Working on a duplicate leaves the caller's position and limit untouched; flip then
            // reads from 0 up to the old position, so the data must end at the buffer's position.
            ByteBuffer copy = buffer.duplicate();
            ((Buffer) copy).flip();
            ByteBufferChannel channel = new ByteBufferChannel(copy);
            BoxContainer root = new Mp4File(channel, BoxParsers.DEFAULT);
            // While the container still has a parser and has not reached END_OF_STREAM, its boxes
            // are wrapped in LazyBoxList; otherwise the parsed list is iterated as it is.
            Iterator iterator = (root.boxParser != null && root.nextBox != BoxContainer.END_OF_STREAM
                    ? new LazyBoxList(root.boxes, root) : root.boxes).iterator();
            MovieHeaderBox durationBox = null;
            BoxContainer moovBox = null;
            while (iterator.hasNext()) {
                BufferReader box = (BufferReader) iterator.next();
                if (box instanceof MovieBox) {
                    moovBox = (MovieBox) box;
                    break;
                }
            }
            for (Object item : moovBox.boxParser != null && moovBox.nextBox != BoxContainer.END_OF_STREAM
                    ? new LazyBoxList(moovBox.boxes, moovBox) : moovBox.boxes) {
                BufferReader box = (BufferReader) item;
                if (box instanceof MovieHeaderBox) {
                    durationBox = (MovieHeaderBox) box;
                    break;
                }
            }
            // For example, duration 90000 with timescale 600 gives 150000 ms; a missing box or a
            // timescale of 0 throws a RuntimeException and ends in 0.
            return this.cachedDurationMillis = durationBox.duration * 1000L / durationBox.timescale;
        } catch (RuntimeException | IOException e) {
            return 0L;
        }
    }
}
