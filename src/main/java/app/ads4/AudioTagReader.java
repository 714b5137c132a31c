/*
 * Reads audio tag payloads into a TrackOutputSink. parseHeader reads the first header byte once to
 * fix the audio type, and for types 2, 7 and 8 it publishes a format immediately. consumeSample
 * then writes the remaining payload bytes as samples. Type 10 publishes its format only from a
 * packet of type 0 carrying codec configuration, and only its packets of type 1 become samples.
 * parseHeader has to run before consumeSample, because audioObjectType decides the sample path.
 */
package app.ads4;

import java.util.Collections;

public final class AudioTagReader extends NoteListFragment {
    /**
     * Indexed by bits 2 and 3 of the header byte, and consulted only for type 2.
     */
    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};
    public int audioObjectType;
    /**
     * Stops the type 10 configuration packet from being handled again once a format has gone to
     * the output.
     */
    public boolean formatSent;
    public boolean headerParsed;

    public AudioTagReader(TrackOutputSink trackOutputSink) {
        super(trackOutputSink);
    }

    @Override // app.ads4.NoteListFragment
    public final boolean consumeSample(long j, ByteReader byteReader) throws ParserException {
        // Type 2 has no packet-type byte: everything between position and limit is handed to the
        // output and written as one sample with flag 1.
        if (this.audioObjectType == 2) {
            int i = byteReader.limit - byteReader.position;
            ((TrackOutputSink) this.output).setFormat(i, byteReader);
            ((TrackOutputSink) this.output).writeSample(j, 1, i, 0, null);
            return true;
        }
        int packetType = byteReader.readUnsignedByte();
        // The first type 0 packet is copied whole, parsed for codec details and kept as
        // initialization data. It yields no sample, hence false.
        if (packetType == 0 && !this.formatSent) {
            int i2 = byteReader.limit - byteReader.position;
            byte[] data = new byte[i2];
            byteReader.readBytes(0, i2, data);
            Slot slot = AudioConfigParser.parse(new BitReader(data, i2), false);
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.mimeType = StringTable.StringLookup.decodeString("");
            requestConfig.codecs = slot.label;
            requestConfig.channelCount = slot.end;
            requestConfig.sampleRate = slot.start;
            requestConfig.initData = Collections.singletonList(data);
            ((TrackOutputSink) this.output).setSeekMap(new AdSettings2(requestConfig));
            this.formatSent = true;
            return false;
        }
        // Once the format is set, type 10 packets other than type 1, such as a repeated
        // configuration packet, are dropped without output.
        if (this.audioObjectType == 10 && packetType != 1) {
            return false;
        }
        int i3 = byteReader.limit - byteReader.position;
        ((TrackOutputSink) this.output).setFormat(i3, byteReader);
        ((TrackOutputSink) this.output).writeSample(j, 1, i3, 0, null);
        return true;
    }

    @Override // app.ads4.NoteListFragment
    public final boolean parseHeader(ByteReader byteReader) throws ConfigException {
        String string;
        if (!this.headerParsed) {
            int header = byteReader.readUnsignedByte();
            // The upper four bits give the type. For example, header 0x2E gives type 2 and rate
            // index (46 >> 2) & 3 = 3, so 44100.
            int i = header >> 4;
            this.audioObjectType = i;
            if (i == 2) {
                int i2 = SAMPLE_RATES[(header >> 2) & 3];
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.mimeType = StringTable.StringLookup.decodeString("");
                requestConfig.channelCount = 1;
                requestConfig.sampleRate = i2;
                ((TrackOutputSink) this.output).setSeekMap(new AdSettings2(requestConfig));
                this.formatSent = true;
            } else if (i != 7 && i != 8) {
                // Type 10 publishes no format here; it waits for the configuration packet in
                // consumeSample.
                if (i != 10) {
                    throw new ConfigException(TextJoin.Helper.concat("", new StringBuilder(), i));
                }
            } else {
                // Types 7 and 8 both publish mono at 8000 Hz and differ only in mime type.
                if (i == 7) {
                    string = StringTable.StringLookup.decodeString("");
                } else {
                    string = StringTable.StringLookup.decodeString("");
                }
                RequestConfig requestConfig2 = new RequestConfig();
                requestConfig2.mimeType = string;
                requestConfig2.channelCount = 1;
                requestConfig2.sampleRate = 8000;
                ((TrackOutputSink) this.output).setSeekMap(new AdSettings2(requestConfig2));
                this.formatSent = true;
            }
            this.headerParsed = true;
        } else {
            // Each later tag repeats the header byte, which is skipped because the type is fixed
            // by the first one.
            byteReader.skipBytes(1);
        }
        return true;
    }
}
