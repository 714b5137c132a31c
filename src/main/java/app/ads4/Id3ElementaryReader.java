/*
 * Collects ID3 tags from a packetised stream and writes each tag to a track output as one sample.
 * onPositionChanged starts a sample and records its timestamp. onMessage gathers the 10-byte
 * header, reads the tag size and forwards bytes to trackOutput.setFormat. onStart commits the
 * sample once all its bytes have arrived, and onStop resets. onFormatChanged must run first,
 * because the other handlers need trackOutput.
 */
package app.ads4;

public final class Id3ElementaryReader implements PlaybackListener {

    public TrackOutputSink trackOutput;

    public boolean writingSample;
    public long pesTimeUs;
    public int sampleSize;
    public int bytesRead;

    public final ByteReader id3Header = new ByteReader(10);

    public Id3ElementaryReader() {
        // The value -9223372036854775807L (Long.MIN_VALUE + 1) marks "no known timestamp"
        // throughout this class.
        pesTimeUs = -9223372036854775807L;
    }

    @Override
    public void onFormatChanged(ExtractorOutput extractorOutput, TrackFormat idGenerator) {
        idGenerator.prepare();
        idGenerator.validate();
        trackOutput = extractorOutput.track(idGenerator.trackId, 5);
        RequestConfig config = new RequestConfig();
        idGenerator.validate();
        config.channelCount = idGenerator.channelCount;
        config.label = StringTable.StringLookup.decodeString("");
        trackOutput.setSeekMap(new AdSettings2(config));
    }

    @Override
    public void onPositionChanged(int flags, long pesTimeUs) {
        // Only calls with flag bit 4 set begin a sample. Other calls leave the current state
        // untouched.
        if ((flags & 4) == 0) {
            return;
        }
        writingSample = true;
        if (pesTimeUs != -9223372036854775807L) {
            this.pesTimeUs = pesTimeUs;
        }
        sampleSize = 0;
        bytesRead = 0;
    }

    @Override
    public void onMessage(ByteReader data) {
        Checks.checkNotNull(trackOutput);
        if (!writingSample) {
            return;
        }
        int bytesAvailable = data.limit - data.position;
        if (bytesRead < 10) {
            int headerBytesAvailable = Math.min(bytesAvailable, 10 - bytesRead);
            System.arraycopy(
                    data.bytes,
                    data.position,
                    id3Header.bytes,
                    bytesRead,
                    headerBytesAvailable);
            if (bytesRead + headerBytesAvailable == 10) {
                id3Header.setPosition(0);
                // The header must start with the bytes 'I', 'D', '3'.
                if (id3Header.readUnsignedByte() != 73
                        || id3Header.readUnsignedByte() != 68
                        || id3Header.readUnsignedByte() != 51) {
                    TextUtil.Common.log("", "");
                    writingSample = false;
                    return;
                }
                // After the three signature bytes come two version bytes and a flags byte, then a
                // four-byte synchsafe size. That size excludes the header, so 10 is added: a size
                // field of 100 gives sampleSize 110.
                id3Header.skipBytes(3);
                sampleSize = 10 + id3Header.readSynchSafeInt();
            }
        }
        // Writing never runs past the end of the tag. With sampleSize 110, bytesRead 100 and 40
        // bytes available, only 10 bytes are written.
        int bytesToWrite = Math.min(bytesAvailable, sampleSize - bytesRead);
        trackOutput.setFormat(bytesToWrite, data);
        bytesRead += bytesToWrite;
    }

    @Override
    public void onStart() {
        Checks.checkNotNull(trackOutput);
        if (writingSample
                && sampleSize != 0
                && bytesRead == sampleSize) {
            // A complete sample with no known timestamp is dropped. writingSample is still
            // cleared, so data is ignored until the next start.
            if (pesTimeUs != -9223372036854775807L) {
                trackOutput.writeSample(pesTimeUs, 1, sampleSize, 0, null);
            }
            writingSample = false;
        }
    }

    @Override
    public void onStop() {
        writingSample = false;
        pesTimeUs = -9223372036854775807L;
    }
}
