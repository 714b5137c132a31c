/*
 * Reassembles length-prefixed chunks that may span several packets passed to consume, and hands
 * each complete chunk to the ChunkSink. A chunk opens with a three-byte header whose second and
 * third bytes carry a CRC flag and a 12-bit length. The header and then the rest are collected
 * into buffer across calls, with state counting the bytes gathered. While endReached is set, input
 * is dropped until a packet flagged as carrying a chunk start arrives; reset, start, a lead byte
 * of 255 and a failed CRC all set it.
 */
package app.ads4;

import java.util.Arrays;

public final class ChunkedDecoder implements ChunkConsumer
{
    /**
     * Holds the chunk being assembled; it starts at 32 bytes and grows once a header shows a
     * larger chunk.
     */
    public final ByteReader buffer;
    public final ChunkSink output;
    public int chunkSize;
    public boolean endReached;
    public boolean hasCrc;
    /**
     * Bytes of the current chunk gathered so far: below 3 the header is incomplete, and at
     * chunkSize the chunk is emitted and this returns to 0.
     */
    public int state;

    public ChunkedDecoder(ChunkSink extender)
    {
        this.output = extender;
        this.buffer = new ByteReader(32);
    }

    @Override
    public final void reset()
    {
        // Only sets the wait flag; a half-collected chunk is abandoned because state is zeroed
        // when the next start arrives.
        this.endReached = true;
    }

    @Override
    public final void start(DataSource dataSource, ExtractorOutput extractorOutput, ChunkFormat chunkFormat)
    {
        this.output.start(dataSource, extractorOutput, chunkFormat);
        this.endReached = true;
    }

    @Override
    public final void consume(int headerBits, ByteReader data)
    {
        int packetEnd;
        if ((headerBits & 1) != 0)
        {
            // With bit 0 set, the first byte is an offset from the current position to where a new
            // chunk begins.
            packetEnd = data.readUnsignedByte() + data.position;
        }
        else
        {
            packetEnd = -1;
        }
        if (this.endReached)
        {
            if ((headerBits & 1) == 0)
            {
                return;
            }
            this.endReached = false;
            // Resuming jumps past any tail of an earlier chunk before that offset; packets without
            // bit 0 are ignored until then.
            data.setPosition(packetEnd);
            this.state = 0;
        }
        while (true)
        {
            int bytesAvailable = data.limit - data.position;
            if (bytesAvailable <= 0)
            {
                return;
            }
            if (this.state < 3)
            {
                if (this.state == 0)
                {
                    // Peeks one byte without consuming it; 255 here is filler, so the rest of the
                    // packet is abandoned until the next start.
                    int byte1 = data.readUnsignedByte();
                    data.setPosition(data.position - 1);
                    if (byte1 == 255)
                    {
                        this.endReached = true;
                        return;
                    }
                }
                int bytesToCopy = Math.min(data.limit - data.position, 3 - this.state);
                data.readBytes(this.state, bytesToCopy, this.buffer.data);
                this.state += bytesToCopy;
                if (this.state == 3)
                {
                    this.buffer.setPosition(0);
                    this.buffer.skip(3);
                    this.buffer.advance(1);
                    int byte1 = this.buffer.readUnsignedByte();
                    int byte2 = this.buffer.readUnsignedByte();
                    this.hasCrc = ((byte1 & 128) != 0);
                    // Example: header bytes 0xB0 and 0x64 give hasCrc true and chunkSize (0 << 8 |
                    // 100) + 3 = 103, the 3 counting the header itself. The 12 bits cap chunkSize
                    // at 4098, matching the growth cap below.
                    this.chunkSize = ((byte1 & 15) << 8 | byte2) + 3;
                    if (this.buffer.data.length < this.chunkSize)
                    {
                        // Growth at least doubles the array, e.g. 32 to 64 for a 40-byte chunk,
                        // and never goes past 4098.
                        this.buffer.data = Arrays.copyOf(this.buffer.data, Math.min(4098, Math.max(this.chunkSize, this.buffer.data.length * 2)));
                    }
                }
            }
            else
            {
                int bytesToCopy = Math.min(bytesAvailable, this.chunkSize - this.state);
                data.readBytes(this.state, bytesToCopy, this.buffer.data);
                this.state += bytesToCopy;
                if (this.state == this.chunkSize)
                {
                    if (this.hasCrc)
                    {
                        int crc32 = -1;
                        for (int i = 0; i < this.chunkSize; i++)
                        {
                            // Table-driven CRC-32 over the whole chunk including its stored
                            // checksum; the code treats a nonzero remainder as a failed check,
                            // drops the chunk and waits for the next start.
                            crc32 = (crc32 << 8) ^ Util.crcTable[(crc32 >>> 24) ^ (this.buffer.data[i] & 255)];
                        }
                        if (crc32 != 0)
                        {
                            this.endReached = true;
                            return;
                        }
                        // The length given here is four short of chunkSize, leaving out the
                        // trailing checksum bytes.
                        this.buffer.skip(this.chunkSize - 4);
                    }
                    else
                    {
                        this.buffer.skip(this.chunkSize);
                    }
                    this.buffer.setPosition(0);
                    this.output.emit(this.buffer);
                    // Resets for the next header, which may follow in the same packet because the
                    // loop keeps going.
                    this.state = 0;
                }
            }
        }
    }
}
