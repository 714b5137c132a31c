/*
 * Reads a JPEG file segment by segment to find motion-photo XMP metadata in an APP1 segment, then
 * hands the data embedded after the image to a second extractor. sniff accepts an input only when
 * it starts with a start-of-image marker, has an optional APP0 segment, and then has an APP1
 * segment with an Exif header. read is a state machine driven by the state field: it walks markers
 * and segments, parses the XMP to place the embedded item counted back from the end of the file,
 * and at start-of-scan either asks the caller to jump to that item or ends in passthrough with a
 * single image track. Once the embedded extractor accepts the data, read delegates to it through a
 * StartOffsetInput, and seek either restarts from byte 0 or forwards to that extractor. init must
 * run before read, since every track and seek-map call requires output to be set.
 */
package app.ads4;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;

import logging.Logger;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import strings.StringDecoder;

public final class JpegMotionPhotoExtractor implements Extractor {
    /**
     * Last marker read or peeked; state 2 uses it to decide whether the segment payload is parsed
     * or skipped.
     */
    public int marker;
    // 0 = reading marker, 1 = reading segment length, 2 = reading segment,
    // 4 = seeking embedded data, 5 = reading embedded data, 6 = ended
    public int state;
    /**
     * Input object that offsetInput currently wraps; state 5 rebuilds the wrapper when read is
     * handed a different input.
     */
    public ExtractorInput lastInput;
    public StartOffsetInput offsetInput;
    public MotionPhotoMetadata motionPhotoMetadata;
    public EmbeddedExtractor embeddedExtractor;
    public ExtractorOutput output;
    /**
     * Payload size of the current segment, with the 2-byte length field already subtracted.
     */
    public int segmentLength;
    /**
     * Six bytes cover the largest single peek, the 4-byte Exif tag plus the 2 bytes after it in
     * sniff.
     */
    public final ParsableBuffer scratch = new ParsableBuffer(6);
    /**
     * Byte position where the embedded data begins, or -1 while no usable metadata has been found;
     * any other value makes start-of-scan switch to state 4.
     */
    public long embeddedStartPosition = -1L;

    /**
     * Reads a 2-byte marker through the peek buffer instead of consuming it, so sniff can inspect
     * headers without moving the read position.
     */
    public final int peekMarker(ExtractorInput input) throws IOException {
        scratch.reset(2);
        byte[] data = scratch.data;
        ((DefaultExtractorInput) input).peekFully(data, 0, 2, false);
        return scratch.readUnsignedShort();
    }

    @Override
    public final void seek(long position, long timeUs) {
        // A seek to byte 0 restarts marker parsing and drops the embedded extractor, so state 4
        // builds a new one; embeddedStartPosition and motionPhotoMetadata are kept, so the XMP is
        // not parsed again.
        if (position == 0L) {
            state = 0;
            this.embeddedExtractor = null;
            return;
        }
        // Other positions only matter while the embedded extractor is running; in every other
        // state such a seek changes nothing.
        if (state == 5) {
            EmbeddedExtractor embeddedExtractor = this.embeddedExtractor;
            Objects.requireNonNull(embeddedExtractor);
            embeddedExtractor.seek(position, timeUs);
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        // Receives the image track, the seek map and, through DelayedDelegate, the embedded
        // extractor's tracks.
        this.output = output;
    }

    @Override
    public final boolean sniff(DefaultExtractorInput input) throws IOException {
        // JPEG start-of-image marker
        if (peekMarker(input) != 65496) {
            return false;
        }
        // The marker that follows the start-of-image bytes.
        int marker = peekMarker(input);
        this.marker = marker;
        // APP0 segment is skipped
        if (marker == 65504) {
            scratch.reset(2);
            input.peekFully(scratch.data, 0, 2, false);
            // The length field counts its own 2 bytes, so only length - 2 more bytes are skipped;
            // a length of 16 skips 14 bytes and lands on the next marker.
            input.advancePeekPosition(scratch.readUnsignedShort() - 2, false);
            marker = peekMarker(input);
            this.marker = marker;
        }
        // APP1 segment must carry an "Exif" header
        if (marker != 65505) return false;
        // Skips the APP1 length field to reach the segment payload.
        input.advancePeekPosition(2, false);
        scratch.reset(6);
        input.peekFully(scratch.data, 0, 6, false);
        ParsableBuffer buffer = scratch;
        if (buffer.readUnsignedInt() != 0x45786966L) return false;
        // The tag must be followed by two zero bytes.
        if (buffer.readUnsignedShort() != 0) return false;
        return true;
    }

    @Override
    public final int read(ExtractorInput input, TimestampHolder timestampHolder) throws IOException {
        switch (state) {
            case 0: {
                // Consumes the next marker; every branch returns 0 so the caller calls read again
                // with the new state.
                scratch.reset(2);
                byte[] data = scratch.data;
                ((DefaultExtractorInput) input).readFully(data, 0, 2, false);
                int marker = scratch.readUnsignedShort();
                this.marker = marker;
                // start-of-scan marker
                if (marker == 65498) {
                    // Segment parsing stops at start-of-scan: with a known embedded start the
                    // reader seeks to it, otherwise only the image track is emitted and extraction
                    // ends.
                    if (embeddedStartPosition != -1L) {
                        state = 4;
                    } else {
                        startPassthrough();
                    }
                } else if ((marker < 65488 || marker > 65497) && marker != 65281) {
                    // markers without a length field are skipped directly
                    state = 1;
                }
                return 0;
            }
            case 1: {
                scratch.reset(2);
                byte[] data = scratch.data;
                ((DefaultExtractorInput) input).readFully(data, 0, 2, false);
                // A length field of 16 gives a 14-byte payload for state 2.
                this.segmentLength = scratch.readUnsignedShort() - 2;
                state = 2;
                return 0;
            }
            case 2: {
                // Only APP1 payloads are read into memory; every other segment is skipped unread.
                if (marker == 65505) {
                    int length = this.segmentLength;
                    byte[] segment = new byte[length];
                    ((DefaultExtractorInput) input).readFully(segment, 0, length, false);
                    // Once metadata is set, later APP1 segments are consumed but not parsed.
                    if (this.motionPhotoMetadata == null) {
                        String expectedHeader = StringDecoder.decode("");
                        int offset;
                        String header;
                        if (length != 0) {
                            // The header is the text up to the first NUL byte; offset then steps
                            // past that NUL so the XMP text starts right after it.
                            for (offset = 0; offset < length && segment[offset] != 0; offset++) {}
                            int sdkInt = Platform.sdkInt;
                            Charset charset = TextEncoding.DEFAULT_CHARSET;
                            header = new String(segment, 0, offset, charset);
                            if (offset < length) {
                                offset++;
                            }
                        } else {
                            header = null;
                            offset = 0;
                        }
                        // Segments with any other header leave the metadata unset and parsing
                        // continues with the next marker.
                        if (expectedHeader.equals(header)) {
                            String xmp;
                            if (length - offset != 0) {
                                int end;
                                // The XMP text runs from offset to the next NUL or to the end of
                                // the segment.
                                for (end = offset; end < length && segment[end] != 0; end++) {}
                                int textLength = end - offset;
                                int textSdkInt = Platform.sdkInt;
                                Charset textCharset = TextEncoding.DEFAULT_CHARSET;
                                xmp = new String(segment, offset, textLength, textCharset);
                            } else {
                                xmp = null;
                            }
                            if (xmp != null) {
                                // Item positions are counted back from the end of the input, so an
                                // unknown length (-1) means no metadata is built.
                                long endPosition = ((DefaultExtractorInput) input).length;
                                MotionPhotoMetadata metadata;
                                if (endPosition != -1L) {
                                    String[] flagNames = XmpParser.FLAG_ATTRIBUTES;
                                    MotionPhotoDescription description = null;
                                    parse: {
                                        try {
                                            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                                            parser.setInput(new StringReader(xmp));
                                            parser.next();
                                            // The first element must be the expected root tag;
                                            // otherwise the exception below is caught and logged,
                                            // leaving no description.
                                            if (!XmlUtil.isStartTag(parser, StringDecoder.decode(""))) {
                                                String message = StringDecoder.decode("");
                                                description = null;
                                                throw MalformedDataException.create(message, null);
                                            }
                                            SeqIterator emptyIterator = ImmutableSeq.EMPTY_ITERATOR;
                                            ArraySeq items = ArraySeq.EMPTY;
                                            // Unset timestamp, the same sentinel this class uses
                                            // for an unset duration.
                                            long presentationTimestamp = -9223372036854775807L;
                                            elements: while (true) {
                                                parser.next();
                                                if (XmlUtil.isStartTag(parser, StringDecoder.decode(""))) {
                                                    String[] flagAttributes = XmpParser.FLAG_ATTRIBUTES;
                                                    int flagIndex = 0;
                                                    attributes: while (true) {
                                                        // When none of the 4 flag attributes is present, the
                                                        // element loop ends and description is set to null.
                                                        if (flagIndex >= 4) {
                                                            break elements;
                                                        }
                                                        String flag = XmlUtil.getAttributeValue(parser, flagAttributes[flagIndex]);
                                                        if (flag != null) {
                                                            // Only a flag value of 1 goes on; any other number
                                                            // ends parsing with no description, and non-numeric
                                                            // text throws NumberFormatException, caught below.
                                                            if (Integer.parseInt(flag) == 1) {
                                                                String[] timestampAttributes = XmpParser.TIMESTAMP_ATTRIBUTES;
                                                                int timestampIndex = 0;
                                                                while (true) {
                                                                    // Takes the first of the 4 timestamp attributes that
                                                                    // is present; a value of -1, or no attribute at all,
                                                                    // leaves the timestamp unset.
                                                                    if (timestampIndex < 4) {
                                                                        String value = XmlUtil.getAttributeValue(parser, timestampAttributes[timestampIndex]);
                                                                        if (value == null) {
                                                                            timestampIndex++;
                                                                            continue;
                                                                        }
                                                                        presentationTimestamp = Long.parseLong(value);
                                                                        if (presentationTimestamp != -1L) {
                                                                            break;
                                                                        }
                                                                    }
                                                                    presentationTimestamp = -9223372036854775807L;
                                                                    break;
                                                                }
                                                                String[] offsetAttributes = XmpParser.OFFSET_ATTRIBUTES;
                                                                // The first present offset attribute gives the
                                                                // length of the second item, paired with a first
                                                                // item whose length and padding are 0; with neither
                                                                // attribute present the item list stays empty.
                                                                for (int offsetIndex = 0; offsetIndex < 2; offsetIndex++) {
                                                                    String value = XmlUtil.getAttributeValue(parser, offsetAttributes[offsetIndex]);
                                                                    if (value != null) {
                                                                        long itemLength = Long.parseLong(value);
                                                                        String firstSemantic = StringDecoder.decode("");
                                                                        StringDecoder.decode("");
                                                                        ContainerItem firstItem = new ContainerItem(firstSemantic, 0L, 0L);
                                                                        String secondSemantic = StringDecoder.decode("");
                                                                        StringDecoder.decode("");
                                                                        Object[] pair = {firstItem, new ContainerItem(secondSemantic, itemLength, 0L)};
                                                                        ArrayChecks.checkElementsNotNull(2, pair);
                                                                        items = ImmutableSeq.fromArray(2, pair);
                                                                        break attributes;
                                                                    }
                                                                }
                                                                items = ArraySeq.EMPTY;
                                                                break;
                                                            }
                                                            break elements;
                                                        }
                                                        flagIndex++;
                                                    }
                                                } else if (XmlUtil.isStartTag(parser,
                                                        StringDecoder.decode(""))) {
                                                    // Other recognised elements supply the item list
                                                    // through XmpParser.parseItems.
                                                    items = XmpParser.parseItems(parser, StringDecoder.decode(""),
                                                            StringDecoder.decode(""));
                                                } else if (XmlUtil.isStartTag(parser,
                                                        StringDecoder.decode(""))) {
                                                    items = XmpParser.parseItems(parser,
                                                            StringDecoder.decode(""),
                                                            StringDecoder.decode(""));
                                                }
                                                String rootTag = StringDecoder.decode("");
                                                // Events are read until the closing root tag; a
                                                // non-empty item list then becomes the description,
                                                // while an empty one leaves description null.
                                                if (!(parser.getEventType() == XmlPullParser.END_TAG
                                                        && parser.getName().equals(rootTag))) {
                                                    continue;
                                                }
                                                if (!items.isEmpty()) {
                                                    description = new MotionPhotoDescription(presentationTimestamp, items);
                                                    break parse;
                                                }
                                                break;
                                            }
                                            description = null;
                                        } catch (XmlPullParserException | MalformedDataException | NumberFormatException e) {
                                            Logger.log("",
                                                    "");
                                        }
                                    }
                                    // At least two items are needed: the first one, which always
                                    // starts at byte 0, and at least one after it.
                                    if (description != null && ((List) description.items).size() >= 2) {
                                        int index = ((List) description.items).size() - 1;
                                        boolean matched = false;
                                        long firstStart = -1L;
                                        long firstSize = -1L;
                                        long matchedStart = -1L;
                                        long matchedSize = -1L;
                                        // items are laid out back to back from the end of the file
                                        for (; index >= 0; index--) {
                                            ContainerItem item = (ContainerItem) ((List) description.items).get(index);
                                            matched |= StringDecoder.decode("").equals(item.semantic);
                                            long itemStart;
                                            // The first item always starts at byte 0 and loses its
                                            // padding from its end; each later item takes its own
                                            // length back from the current end.
                                            if (index == 0) {
                                                endPosition -= item.padding;
                                                itemStart = 0L;
                                            } else {
                                                itemStart = endPosition - item.length;
                                            }
                                            long itemEnd = endPosition;
                                            endPosition = itemStart;
                                            // matched stays set across zero-length items until an
                                            // item with a non-zero size takes it. Example: length
                                            // 1000, items of lengths 0 and 300, padding 0, second
                                            // matched: index 1 spans 700 to 1000, so matchedStart
                                            // is 700 and matchedSize 300; index 0 spans 0 to 700,
                                            // so firstStart is 0 and firstSize 700.
                                            if (matched && endPosition != itemEnd) {
                                                matchedSize = itemEnd - endPosition;
                                                matched = false;
                                                matchedStart = endPosition;
                                            }
                                            if (index == 0) {
                                                firstSize = itemEnd;
                                            }
                                            if (index == 0) {
                                                firstStart = endPosition;
                                            }
                                        }
                                        // All four bounds must be found; otherwise no metadata is
                                        // kept.
                                        if (matchedStart != -1L && matchedSize != -1L && firstStart != -1L && firstSize != -1L) {
                                            long presentationTimestamp = description.presentationTimestamp;
                                            metadata = new MotionPhotoMetadata(firstStart, firstSize, presentationTimestamp, matchedStart, matchedSize);
                                        } else {
                                            metadata = null;
                                        }
                                    } else {
                                        metadata = null;
                                    }
                                } else {
                                    metadata = null;
                                }
                                this.motionPhotoMetadata = metadata;
                                if (metadata != null) {
                                    // start-of-scan checks this value to choose state 4 over
                                    // passthrough.
                                    embeddedStartPosition = metadata.embeddedStartPosition;
                                }
                            }
                        }
                    }
                } else {
                    // Non-APP1 segments are skipped without buffering.
                    int length = this.segmentLength;
                    ((DefaultExtractorInput) input).skipFully(length);
                }
                // After any segment, reading goes back to the next marker.
                state = 0;
                return 0;
            }
            case 4: {
                DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) input;
                long position = defaultExtractorInput.position;
                long startPosition = embeddedStartPosition;
                // The embedded data is examined only when the input already sits at its start;
                // otherwise the caller is asked to jump there.
                if (position == startPosition) {
                    // When this 1-byte peek returns false, extraction ends in passthrough with
                    // only the image track.
                    if (!defaultExtractorInput.peekFully(scratch.data, 0, 1, true)) {
                        startPassthrough();
                    } else {
                        // Resets the peek position so sniffing starts at the embedded start, not
                        // after the byte just peeked.
                        defaultExtractorInput.peekBufferPosition = 0;
                        if (this.embeddedExtractor == null) {
                            this.embeddedExtractor = new EmbeddedExtractor();
                        }
                        long offset = embeddedStartPosition;
                        // Wraps the input with embeddedStartPosition as its offset; state 5 reuses
                        // this wrapper while the input object stays the same.
                        StartOffsetInput startOffsetInput = this.offsetInput = new StartOffsetInput(defaultExtractorInput, offset);
                        Objects.requireNonNull(this.embeddedExtractor);
                        if (EmbeddedSniffer.sniff(startOffsetInput, false)) {
                            // Embedded tracks reach the real output through DelayedDelegate, which
                            // is given the same start position.
                            this.embeddedExtractor.output = new DelayedDelegate(embeddedStartPosition, Objects.requireNonNull(this.output));
                            ParcelableEventListener[] entries = new ParcelableEventListener[1];
                            MotionPhotoMetadata metadata = this.motionPhotoMetadata;
                            Objects.requireNonNull(metadata);
                            entries[0] = metadata;
                            // The image track carries the motion-photo metadata as its only entry
                            // before reading moves to the embedded extractor.
                            outputImageTrack(entries);
                            state = 5;
                        } else {
                            startPassthrough();
                        }
                    }
                    return 0;
                }
                // Returning 1 with the byte position in timestampMs asks the caller to move the
                // input there and call read again.
                timestampHolder.timestampMs = startPosition;
                return 1;
            }
            case 5: {
                // The wrapper is bound to one input object, so a different input from the caller
                // gets a new wrapper with the same offset.
                if (offsetInput == null || input != lastInput) {
                    lastInput = input;
                    long offset = embeddedStartPosition;
                    DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) input;
                    offsetInput = new StartOffsetInput(defaultExtractorInput, offset);
                }
                EmbeddedExtractor embeddedExtractor = this.embeddedExtractor;
                Objects.requireNonNull(embeddedExtractor);
                int result = embeddedExtractor.read(offsetInput, timestampHolder);
                // When the embedded extractor returns 1, its requested position is shifted by the
                // embedded start offset.
                if (result == 1) {
                    timestampHolder.timestampMs += embeddedStartPosition;
                }
                return result;
            }
            case 6: {
                // Passthrough has finished, so -1 signals the end of input.
                return -1;
            }
            default: {
                // Only states 0, 1, 2, 4, 5 and 6 are ever assigned.
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Ends extraction with just the image track: tracks are closed, an unseekable map is
     * published, and read returns -1 from then on.
     */
    public final void startPassthrough() {
        outputImageTrack();
        ExtractorOutput output = this.output;
        Objects.requireNonNull(output);
        output.endTracks();
        // -9223372036854775807L marks an unset duration
        this.output.seekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
        state = 6;
    }

    /**
     * Declares track 1024 of type 4 with a fixed MIME type and a Metadata holding the given
     * entries; passthrough calls it with no entries, state 4 with the motion-photo metadata.
     */
    public final void outputImageTrack(ParcelableEventListener... entries) {
        ExtractorOutput output = this.output;
        Objects.requireNonNull(output);
        TrackOutput trackOutput = output.track(1024, 4);
        FormatBuilder builder = new FormatBuilder();
        StringDecoder.decode("");
        builder.mimeType = StringDecoder.decode("");
        builder.metadata = new Metadata(-9223372036854775807L, entries);
        trackOutput.format(new TrackFormat(builder));
    }
}
