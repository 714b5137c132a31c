/*
 * Reads chunk headers from an extractor input. isRiffWave checks the first header id against two
 * accepted values and then a four-byte type, and skipToChunk skips chunks until one has the
 * requested id.
 */
package app.ads4;

import java.io.IOException;

public final class WavChunkReader {
    public static boolean isRiffWave(DefaultExtractorInput input) throws IOException {
        ByteReader byteReader = new ByteReader(8);
        ChunkHeader readHeader = ChunkHeader.readHeader(input, byteReader);
        if (readHeader.id != 1380533830 && readHeader.id != 1380333108) {
            return false;
        }
        // The four type bytes go into the start of the header buffer, and the position is reset to
        // 0 so readInt parses exactly those bytes.
        input.readFully(byteReader.data, 0, 4, false);
        byteReader.setPosition(0);
        int readInt = byteReader.readInt();
        if (readInt != 1463899717) {
            StringTable.StringLookup.decodeString("");
            StringTable.StringLookup.decodeString("");
            Logs.logWarning();
            return false;
        }
        return true;
    }

    public static ChunkHeader skipToChunk(int i, DefaultExtractorInput input, ByteReader byteReader) throws IOException {
        ChunkHeader readHeader = ChunkHeader.readHeader(input, byteReader);
        while (readHeader.id != i) {
            ErrorFormatter.Reporter.logError("", "");
            // The skip length is the chunk size plus 8, so a size of 100 skips 108 bytes. A total
            // above Integer.MAX_VALUE throws ParserException, because skipFully takes an int. The
            // loop stops only at a matching id or when a read fails.
            long j = readHeader.size + 8L;
            if (j > 2147483647L) {
                int i2 = readHeader.id;
                throw ParserException.create(StringTable.StringLookup.decodeString("") + i2);
            }
            input.skipFully((int) j);
            readHeader = ChunkHeader.readHeader(input, byteReader);
        }
        return readHeader;
    }
}
