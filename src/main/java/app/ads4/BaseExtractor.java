/*
 * Holds the mutable parsing state that extractor subclasses share, and those subclasses supply
 * parseHeader and read. reset either restarts from state 0 with a fresh seek table, or moves to
 * state 1 and keeps the existing table and read position.
 */
package app.ads4;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public abstract class BaseExtractor {
    public int state;
    public StreamOutput streamOutput;
    public long timestampOffset;
    public long lastSeekTime;
    public long position;
    public long lastReadPosition;
    public boolean prepared;
    public boolean endOfInput;
    public OutputHost outputHost;
    public final PacketBuffer buffer;
    public StreamHelper streamHelper;
    public int sampleIndex;
    public SeekTableHolder sampleBuffer;

    public BaseExtractor() {
        this.buffer = new PacketBuffer();
        this.sampleBuffer = new SeekTableHolder();
    }

    /**
     * Both branches set lastSeekTime to -1 and position to 0. Only the headerOnly branch replaces
     * sampleBuffer and zeroes lastReadPosition.
     */
    public void reset(boolean headerOnly) {
        if (headerOnly) {
            sampleBuffer = new SeekTableHolder();
            lastReadPosition = 0;
            state = 0;
        } else {
            state = 1;
        }
        lastSeekTime = -1;
        position = 0;
    }

    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public abstract boolean parseHeader(ByteReader binaryReader, long param2, SeekTableHolder x) throws IOException;

    public abstract long read(ByteReader arg1);

    public void setPosition(long position) {
        this.position = position;
    }
}
