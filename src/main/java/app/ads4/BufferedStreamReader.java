/*
 * Reads bytes from a ByteSource with support for look-ahead. Peeked bytes sit at the front of
 * buffer: bufferLength counts them, and readPosition is the peek cursor inside them. readFully and
 * skipFully use those bytes first, then go to the source, and they advance position, the absolute
 * count of consumed bytes; peeks never move position. Each source read first checks the thread's
 * interrupt flag.
 */
package app.ads4;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class BufferedStreamReader {

    /**
     * Scratch space shared by every instance for skipped bytes; whatever is written there is never
     * read back.
     */
    public static final byte[] SKIP_BUFFER = new byte[4096];
    public byte[] buffer;
    public int bufferLength;
    public final ByteSource dataSource;
    public int readPosition;
    public long position;
    public final long streamLength;

    public BufferedStreamReader(ByteSource dataSource, long position, long streamLength) {
        this.dataSource = dataSource;
        this.position = position;
        this.streamLength = streamLength;
        // Starts at 64 KiB; ensureBuffered grows the buffer and trimBuffer shrinks it again.
        byte[] buf = new byte[65536];
        this.buffer = buf;
    }

    // Drops the consumed bytes from the front, shrinking the buffer if it has grown far beyond what remains.
    public final void trimBuffer(int consumed) {
        int remaining = bufferLength - consumed;
        bufferLength = remaining;
        // The peek cursor is reset, so any peek in progress is dropped once bytes are consumed.
        readPosition = 0;
        byte[] current = buffer;
        byte[] newBuffer = current;
        int margin = 0x80000;
        // The buffer shrinks only when capacity is more than 512 KiB above what remains. For
        // example, a 1,048,576-byte buffer with 100 bytes left is replaced by a 65,636-byte array;
        // otherwise the bytes are shifted down within the same array.
        if (remaining < current.length - margin) {
            int extra = 65536;
            int size = remaining + extra;
            newBuffer = new byte[size];
        }

        System.arraycopy(current, consumed, newBuffer, 0, remaining);
        buffer = newBuffer;
    }

    /**
     * Buffered bytes are served first, then the source fills the rest. The result is false only
     * when the stream ends before any byte is read and allowEnd is true. Hitting the end part-way
     * through throws EOFException.
     */
    public final boolean readFully(byte[] target, int offset, int length, boolean allowEnd) throws IOException, InterruptedException {
        int consumed = 0;
        if (bufferLength != 0) {
            consumed = Math.min(bufferLength, length);
            System.arraycopy(buffer, 0, target, offset, consumed);
            trimBuffer(consumed);
        }

        int total = consumed;
        // readFromSource returns -1 only at a clean end, which stops the loop without counting
        // bytes into position.
        while (total < length && total != -1) {
            total = readFromSource(target, offset, length, total, allowEnd);
        }

        long success = total;
        long COMPARISONMINUSONE = 0xFFFFFFFFFFFFFFFFL;
        if (success != COMPARISONMINUSONE) {
            position += total;
        }

        boolean successful = total != COMPARISONMINUSONE;
        return successful;
    }

    /**
     * Here position means how many bytes of this request are already filled, not the field.
     * Example: with length 10 and position 4, up to 6 bytes are read into target at offset+4; if 3
     * arrive, 7 is returned.
     */
    public final int readFromSource(byte[] target, int offset, int length, int position, boolean allowEnd) throws InterruptedException, IOException {
        int COMPARISONMINUSONE = -1;
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        ByteSource source = dataSource;
        int remaining = length - position;
        int total = offset + position;
        int read = source.read(total, remaining, target);
        if (read != COMPARISONMINUSONE) {
            return position + read;
        }

        // The end of input is only allowed before anything has been read.
        int result;
        // A clean end is allowed only when nothing has been filled yet and allowEnd is set; every
        // other end of stream throws EOFException.
        if (position == 0) {
            int flag = allowEnd ? 1 : 0;
            if (flag == 0) {
                EOFException read2 = new EOFException();
                throw read2;
            }

            result = COMPARISONMINUSONE;
        } else {
            throw new EOFException();
        }

        return result;
    }

    public final boolean ensureBuffered(int needed) throws IOException, InterruptedException {
        int total = readPosition + needed;
        int bufferLen = buffer.length;
        if (total > (bufferLen)) {
            int version = MediaUtil.sdkInt;
            int grown = bufferLen + bufferLen;
            int maxIncrease = 0x80000;
            int chunk = 65536;
            // New capacity is max(total+64 KiB, min(2×capacity, total+512 KiB)). Example: capacity
            // 65,536, readPosition 60,000, needed 10,000 gives total 70,000, then max(135,536,
            // min(131,072, 594,288)) = 135,536.
            int newCapacity = Math.max(total + chunk, Math.min(grown, total + maxIncrease));
            buffer = Arrays.copyOf(buffer, newCapacity);
        }

        int COMPARISONMINUSONE = -1;
        // Bytes already peeked past the cursor count toward the request, so only the shortfall is
        // read from the source.
        int toFill = Math.min(bufferLength - readPosition, needed);
        while (toFill < needed) {
            toFill = readFromSource(buffer, readPosition, needed, toFill, false);
            if (toFill == COMPARISONMINUSONE) {
                return false;
            }
        }

        readPosition += needed;
        // Keeps bufferLength at the furthest peeked byte, so rewinding the cursor never drops
        // bytes that were already fetched.
        bufferLength = Math.max(bufferLength, readPosition);
        return true;
    }

    public final void skipFully(int need) throws IOException, InterruptedException {
        // Peeked bytes are consumed first, and trimBuffer also resets the peek cursor.
        int skipped = Math.min(bufferLength, need);
        trimBuffer(skipped);
        int COMPARISONMINUSONE = -1;
        int filled = skipped;
        while (filled < need && filled != COMPARISONMINUSONE) {
            int SHORTVALUEFOURKB = 4096;
            byte[] SKIPBUFFERBYTESMAYBE = SKIP_BUFFER;
            int limit = need;
            int nextLimit = filled + SHORTVALUEFOURKB;
            int skipNeeded = Math.min(limit, nextLimit);
            // The offset -filled cancels readFromSource's offset+position, so every chunk lands at
            // index 0 of the 4096-byte scratch array. Example: filled 4096 and need 10,000 gives
            // skipNeeded 8192, which reads up to 4096 bytes into index 0.
            filled = readFromSource(SKIPBUFFERBYTESMAYBE, -filled, skipNeeded, filled, false);
        }

        if (filled != COMPARISONMINUSONE) {
            position += filled;
        }
    }

    public final void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
        if (!ensureBuffered(length)) {
            return;
        }
        // After ensureBuffered the requested bytes end at readPosition, so the copy starts length
        // bytes before it. The cursor stays advanced, so repeated peeks return successive bytes.
        System.arraycopy(buffer, readPosition - length, target, offset, length);
    }
}
