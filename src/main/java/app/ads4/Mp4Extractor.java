/*
 * Demuxes a RIFF "AVI " stream through repeated read() calls, each doing one step. It checks the
 * file header, parses the header list into tracks, finds the movie data list, can load the index
 * into per-track keyframe tables, and then streams each chunk's bytes to its track's output. No
 * step seeks by itself: it sets pendingPosition, and the next read() either skips forward or
 * returns 1 with the target in the TimestampHolder. init() must run before read(), and seek()
 * resets each track's chunk counter from its keyframe table.
 */
package app.ads4;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class Mp4Extractor implements Extractor {
    // State machine
    public int parseState;
    /**
     * Body size of the index chunk, recorded in state 4 and read in state 5.
     */
    public int pendingAtomSize;

    // Pending seek
    public long pendingPosition;
    /**
     * Reused for every header read at once; 12 bytes fit the largest, which is chunk id, size and
     * list type.
     */
    public final ByteReader scratch = new ByteReader(12);
    /**
     * Holds the last chunk header: micro is the id, major the size and minor the list type, or 0
     * when no type was read.
     */
    public final IntTriplet atomHeader = new IntTriplet();

    // Output
    public ExtractorOutput output = new DummyExtractorOutput();
    /**
     * Holds only streams that got a track, in stream order, and is empty until state 2 finishes.
     */
    public PageIndex[] tracks = new PageIndex[0];
    /**
     * Once true, state 3 sends no constant seek map, so one built from the index is not replaced.
     */
    public boolean seekMapSent;
    /**
     * Starts at Long.MIN_VALUE + 1 and is set from the header in state 2.
     */
    public long durationUs;

    // Movie data boundaries
    public long mdatPosition = -1;
    /**
     * mdatPosition is where the movie data list header starts, and mdatEndPosition is that start +
     * size + 8; both stay -1 until state 3 finds the list.
     */
    public long mdatEndPosition = -1;
    /**
     * Size field of the header list, which also covers the 4-byte list type read in state 1.
     */
    public int moovAtomSize = -1;

    // Header metadata
    public MovieHeader movieHeader;
    /**
     * Track whose chunk bytes are being streamed; null between chunks.
     */
    public PageIndex currentTrack;

    public Mp4Extractor() {
        this.durationUs = -9223372036854775807L;
    }

    /**
     * Matches a chunk id against either tag, and the first match wins; callers skip the chunk or
     * index entry when null comes back.
     */
    public final PageIndex getTrackById(int id) {
        for (PageIndex track : tracks) {
            if (track.tagBase == id || track.tagExtra == id) {
                return track;
            }
        }
        return null;
    }

    @Override
    public final void seek(long timeUs, long mediaTimeUs) {
        // Dropping the current track abandons any half-streamed chunk.
        pendingPosition = -1L;
        currentTrack = null;

        PageIndex[] trackArray = tracks;
        // Each track restarts its chunk counter at the keyframe found by a floor binary search of
        // the first argument in its offsets, or at 0 if it has no keyframes.
        for (PageIndex track : trackArray) {
            if (track.loadCount == 0) {
                track.hitCount = 0;
            } else {
                int index = Util.binarySearchFloor(track.offsets, timeUs, true);
                track.hitCount = track.keys[index];
            }
        }

        // Zero goes back to state 3, or to state 0 if no tracks exist; any other value resumes
        // chunk streaming in state 6.
        if (timeUs == 0) {
            parseState = tracks.length == 0 ? 0 : 3;
        } else {
            parseState = 6;
        }
    }

    @Override
    public final boolean sniff(DefaultExtractorInput input) throws IOException {
        ByteReader buffer = this.scratch;
        // Peeking leaves the position unchanged, so state 0 must still skip these 12 bytes after a
        // match.
        input.peekFully(buffer.data, 0, 12, false);
        buffer.setPosition(0);
        // "RIFF" header followed by the "AVI " form type
        if (buffer.readInt() != 1179011410) {
            return false;
        }
        buffer.skipBytes(4);
        return buffer.readInt() == 541677121;
    }

    @Override
    public final int read(ExtractorInput input, TimestampHolder seekPosition) throws IOException {
        long pending;
        boolean seekRequired;

        pending = this.pendingPosition;
        if (pending != -1L) {
            long position = ((DefaultExtractorInput) input).position;
            // A target up to 262144 bytes ahead is reached by skipping; one behind or farther away
            // returns 1. Example: at 1000, a target of 5000 skips 4000 bytes, while 300000 is past
            // 263144 and returns 1.
            if (pending >= position && pending <= position + 262144L) {
                int delta = (int) (pending - position);
                DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
                defaultInput.skipFully(delta);
                seekRequired = false;
            } else {
                seekPosition.timestampMs = pending;
                seekRequired = true;
            }
        } else {
            seekRequired = false;
        }

        // Cleared either way, so each target is acted on once.
        pendingPosition = -1L;
        if (seekRequired) {
            return 1;
        }

        // Every step returns 0 so the caller calls again; only the chunk branch returns -1, at the
        // end of the movie data.
        switch (this.parseState) {
            case 0:
                if (!sniff((DefaultExtractorInput) input)) {
                    throw ParserException.create(StringTable.StringLookup.lookup(""), null);
                }
                ((DefaultExtractorInput) input).skipFully(12);
                parseState = 1;
                return 0;

            case 1:
                ByteReader buffer = this.scratch;
                DefaultExtractorInput defaultInput2 = (DefaultExtractorInput) input;
                byte[] bytes = buffer.data;
                defaultInput2.readFully(bytes, 0, 12, false);
                buffer.setPosition(0);
                IntTriplet triplet = this.atomHeader;
                triplet.micro = buffer.readInt();
                triplet.major = buffer.readInt();
                triplet.minor = 0;

                // Expect a "LIST" chunk
                int type = triplet.micro;
                if (type != 1414744396) {
                    throw ParserException.create(StringTable.StringLookup.lookup("") + type, null);
                }

                // Expect the "hdrl" list type
                triplet.minor = buffer.readInt();
                int moovType = this.atomHeader.minor;
                if (moovType != 1819436136) {
                    throw ParserException.create(StringTable.StringLookup.lookup("") + moovType, null);
                }

                // Kept for state 2, which reads the list body.
                this.moovAtomSize = this.atomHeader.major;
                parseState = 2;
                return 0;

            case 2:
                // The list type already read counts in the size, so a size of 100 reads 96 bytes.
                int size = this.moovAtomSize - 4;
                if (size < 0) {
                    throw ParserException.create(StringTable.StringLookup.lookup("") + this.moovAtomSize, null);
                }
                ByteReader metadataBuffer = new ByteReader(size);
                DefaultExtractorInput defaultInput3 = (DefaultExtractorInput) input;
                byte[] metadataBytes = metadataBuffer.data;
                defaultInput3.readFully(metadataBytes, 0, size, false);

                Mp4Container moovContainer = Mp4Container.parse(1819436136, metadataBuffer);
                if (moovContainer.type != 1819436136) {
                    throw ParserException.create(StringTable.StringLookup.lookup("") + moovContainer.type, null);
                }

                MovieHeader mvhd = (MovieHeader) moovContainer.findChild(MovieHeader.class);
                if (mvhd == null) {
                    throw ParserException.create(StringTable.StringLookup.lookup(""), null);
                }

                movieHeader = mvhd;
                // Example: 250 frames of 40000 each give 10000000.
                durationUs = ((long) mvhd.totalFrames * mvhd.frameDurationUs);

                PageIndex result = null;
                ArrayList trackList = new ArrayList();
                int trackIndex = 0;

                for (Object obj : moovContainer.children) {
                    Atom atom = (Atom) obj;
                    // One "strl" list per stream
                    if (atom.getType() == 1819440243) {
                        Mp4Container trackAtom = (Mp4Container) atom;
                        // Counted for every stream list, dropped ones included, so ids follow
                        // stream position: the third list gets id 2 even if the first was skipped.
                        int curIndex = trackIndex++;
                        HandlerBox mdia = (HandlerBox) trackAtom.findChild(HandlerBox.class);
                        ConstantTypeProvider stbl = (ConstantTypeProvider) trackAtom.findChild(ConstantTypeProvider.class);
                        result = null;

                        // A stream list that lacks either child is reported and gets no track.
                        if (mdia == null) {
                            NumberFormatter.LogMessageBuilder.reportError(
                                    StringTable.StringLookup.lookup(""),
                                    StringTable.StringLookup.lookup(""));
                        } else if (stbl == null) {
                            NumberFormatter.LogMessageBuilder.reportError(
                                    StringTable.StringLookup.lookup(""),
                                    StringTable.StringLookup.lookup(""));
                        } else {
                            // Scaled from the stream's length, its scale times 1000000 and its
                            // rate; it also replaces this.durationUs whenever the stream gets a
                            // track.
                            long durationUs = Util.scaleLargeTimestamp(mdia.length, mdia.scale * 1000000L, mdia.rate);
                            AdSettings2 src = stbl.delegate;

                            RequestConfig builder = new RequestConfig(src);
                            builder.setErrorCode(curIndex);
                            int bufferSize = mdia.bufferSize;
                            // A buffer size of 0 leaves the builder's max input size unchanged.
                            if (bufferSize != 0) {
                                builder.maxInputSize = bufferSize;
                            }

                            TypedStringValue meta = (TypedStringValue) trackAtom.findChild(TypedStringValue.class);
                            if (meta != null) {
                                builder.label = meta.value;
                            }

                            // Only streams of track type 1 or 2 get a track
                            int baseType = MimeTypes.getTrackType(src.placement);
                            // Other track types get no output and no PageIndex, yet their index
                            // has still advanced.
                            if (baseType == 1 || baseType == 2) {
                                TrackOutputSink output = this.output.track(curIndex, baseType);
                                output.setSeekMap(new AdSettings2(builder));
                                result = new PageIndex(curIndex, baseType, durationUs, mdia.length, output);
                                this.durationUs = durationUs;
                            }
                        }

                        if (result != null) {
                            trackList.add(result);
                        }
                    }
                }

                PageIndex[] trackArray = (PageIndex[]) trackList.toArray(new PageIndex[0]);
                this.tracks = trackArray;
                ExtractorOutput output2 = this.output;
                // All tracks are declared to the output before any sample is written.
                output2.endTracks();
                parseState = 3;
                return 0;

            case 3:
                long mdatPos = this.mdatPosition;
                // Once the movie data list is known, any other position jumps back to it.
                if (mdatPos != -1L && ((DefaultExtractorInput) input).position != mdatPos) {
                    pendingPosition = mdatPos;
                    return 0;
                }

                ByteReader atomBuf = this.scratch;
                DefaultExtractorInput defaultInput4 = (DefaultExtractorInput) input;
                byte[] atomBytes = atomBuf.data;
                defaultInput4.peekFully(atomBytes, 0, 12, false);
                // Resetting the peek makes the skips below start from the current position.
                defaultInput4.peekPosition = 0;
                atomBuf.setPosition(0);

                IntTriplet triplet2 = this.atomHeader;
                triplet2.micro = atomBuf.readInt();
                triplet2.major = atomBuf.readInt();
                triplet2.minor = 0;

                int type2 = atomBuf.readInt();
                int firstType = triplet2.micro;

                // Skip over a nested "RIFF" header
                if (firstType == 1179011410) {
                    defaultInput4.skipFully(12);
                    return 0;
                }
                // "LIST" chunk of type "movi"
                if (firstType == 1414744396 && type2 == 1769369453) {
                    this.mdatPosition = defaultInput4.position;
                    // Example: a list header at 4000 with size 50000 ends at 54008, the 8 extra
                    // bytes being the id and size fields.
                    this.mdatEndPosition = this.mdatPosition + triplet2.major + 8L;

                    if (!this.seekMapSent) {
                        MovieHeader header = this.movieHeader;
                        // Header flag 0x10 signals an index chunk after the movie data
                        if ((header.flags & 0x10) == 16) {
                            // The index comes first: jump past the movie data, then state 5
                            // returns to it.
                            parseState = 4;
                            pendingPosition = mdatEndPosition;
                            return 0;
                        }

                        // With no index, the output gets a constant seek map over the whole
                        // duration.
                        this.output.seekMap(new ConstantSeekMap(this.durationUs, 0L));
                        this.seekMapSent = true;
                    }

                    // Passes the 12 bytes of id, size and type, so state 6 starts at the first
                    // chunk.
                    pendingPosition = defaultInput4.position + 12L;
                    parseState = 6;
                    return 0;
                }

                // Any other chunk is skipped whole with its header: one at 2000 with size 100
                // leads to 2108.
                pendingPosition = defaultInput4.position + triplet2.major + 8L;
                return 0;

            case 4:
                byte[] headerBytes = scratch.data;
                DefaultExtractorInput defaultInput5 = (DefaultExtractorInput) input;
                // The header is consumed here, so a skip from this point adds only the body size.
                defaultInput5.readFully(headerBytes, 0, 8, false);
                scratch.setPosition(0);

                int indexType = scratch.readInt();
                int indexSize = scratch.readInt();

                // "idx1" chunk
                if (indexType == 829973609) {
                    parseState = 5;
                    pendingAtomSize = indexSize;
                } else {
                    pendingPosition = defaultInput5.position + indexSize;
                }
                return 0;

            case 5:
                // A negative size cannot be allocated, so it is rejected.
                if (pendingAtomSize < 0) {
                    throw ParserException.create(StringTable.StringLookup.lookup("") + pendingAtomSize, null);
                }
                ByteReader sampleBuf = new ByteReader(pendingAtomSize);
                DefaultExtractorInput defaultInput6 = (DefaultExtractorInput) input;
                byte[] sampleBytes = sampleBuf.data;
                defaultInput6.readFully(sampleBytes, 0, pendingAtomSize, false);

                // Index offsets are either absolute or relative to the movie data list
                long offsetBase = 0;
                int indexStart = sampleBuf.position;
                // Entries are 16 bytes of id, flags, offset and size, and the first entry decides
                // the base. Example: with mdatPosition 4000 and a first offset of 4, the base is
                // 4008 and that entry points at 4012.
                if (sampleBuf.limit - indexStart >= 16) {
                    sampleBuf.skipBytes(8);
                    int firstOffset = sampleBuf.readInt();
                    long mdatStart = this.mdatPosition;
                    if ((long) firstOffset <= mdatStart) {
                        offsetBase = mdatStart + 8L;
                    }
                    // Rewinding lets the loop read the first entry again.
                    sampleBuf.setPosition(indexStart);
                }

                while (sampleBuf.limit - sampleBuf.position >= 16) {
                    int chunkId = sampleBuf.readInt();
                    int sampleFlags = sampleBuf.readInt();
                    long chunkOffset = sampleBuf.readInt() + offsetBase;
                    // The entry's size field is read and dropped.
                    sampleBuf.readInt();

                    PageIndex track = getTrackById(chunkId);
                    if (track != null) {
                        // Keyframe entry
                        if ((sampleFlags & 0x10) == 16) {
                            // Full arrays grow to 3/2 of their length, for example from 8 to 12,
                            // before the append.
                            if (track.loadCount == track.keys.length) {
                                track.offsets = Arrays.copyOf(track.offsets, track.offsets.length * 3 / 2);
                                track.keys = Arrays.copyOf(track.keys, track.keys.length * 3 / 2);
                            }
                            long[] offsets = track.offsets;
                            int loadCount = track.loadCount++;
                            offsets[loadCount] = chunkOffset;
                            // Stores the track's chunk index for this keyframe, so keys stay
                            // ascending for the binary searches in seek and in chunk streaming.
                            track.keys[loadCount] = track.missCount;
                        }
                        // Every entry of the track counts here, keyframe or not.
                        track.missCount++;
                    }
                }

                // Trim arrays to actual size
                for (PageIndex track : this.tracks) {
                    track.offsets = Arrays.copyOf(track.offsets, track.loadCount);
                    track.keys = Arrays.copyOf(track.keys, track.loadCount);
                }

                seekMapSent = true;
                ExtractorOutput output3 = this.output;
                output3.seekMap(new CompositeSeekMap(this, this.durationUs));
                parseState = 6;
                // Goes back to the movie data list header, which state 6 then steps into.
                pendingPosition = mdatPosition;
                return 0;

            default:
                DefaultExtractorInput defaultInput7 = (DefaultExtractorInput) input;
                long readPosition = defaultInput7.position;
                // Streaming stops at the end of the movie data list.
                if (readPosition >= this.mdatEndPosition) {
                    return -1;
                }

                PageIndex track2 = this.currentTrack;
                if (track2 != null) {
                    // skipSample may take fewer bytes than remain; the next call then carries on
                    // with the same chunk.
                    int remaining = track2.evictCount;
                    int result2 = track2.source.skipSample(input, remaining, false);
                    track2.evictCount = remaining - result2;
                    boolean done = track2.evictCount == 0;

                    if (done) {
                        if (track2.dirtyCount > 0) {
                            int chunkIndex = track2.hitCount;
                            // Time grows with the chunk index: totalLength 10000000, scale 250 and
                            // index 25 give 1000000. The flag is 1 when the index is among the
                            // keyframe keys, and a zero-size chunk writes nothing but still
                            // advances hitCount.
                            long sampleTimeUs = track2.totalLength * chunkIndex / track2.scale;
                            int sampleFlags2 = Arrays.binarySearch(track2.keys, chunkIndex) >= 0 ? 1 : 0;
                            TrackOutputSink trackOutput = track2.source;
                            trackOutput.writeSample(sampleTimeUs, sampleFlags2, track2.dirtyCount, 0, null);
                        }
                        track2.hitCount++;
                    }

                    if (done) {
                        this.currentTrack = null;
                        return 0;
                    }
                } else {
                    // Chunks are aligned to even offsets
                    if ((readPosition & 1L) == 1L) {
                        defaultInput7.skipFully(1);
                    }

                    byte[] readBytes = scratch.data;
                    defaultInput7.peekFully(readBytes, 0, 12, false);
                    scratch.setPosition(0);

                    int chunkType = scratch.readInt();
                    if (chunkType == 1414744396) {
                        // Step into a "LIST" chunk, also past its "movi" type
                        scratch.setPosition(8);
                        defaultInput7.skipFully(scratch.readInt() != 1769369453 ? 8 : 12);
                        // The peek is reset so the next header is peeked from the new position.
                        defaultInput7.peekPosition = 0;
                    } else {
                        int chunkSize = scratch.readInt();
                        // "JUNK" padding chunk
                        if (chunkType == 1263424842) {
                            // Skips the 8-byte header plus the body.
                            pendingPosition = defaultInput7.position + chunkSize + 8L;
                        } else {
                            // The 8-byte header is consumed, so what follows is the body to stream
                            // or skip.
                            defaultInput7.skipFully(8);
                            defaultInput7.peekPosition = 0;

                            PageIndex track3 = getTrackById(chunkType);
                            if (track3 == null) {
                                // A chunk whose id matches no track is skipped.
                                pendingPosition = defaultInput7.position + chunkSize;
                            } else {
                                // dirtyCount keeps the full size for the sample record, while
                                // evictCount counts down as bytes are streamed.
                                track3.dirtyCount = chunkSize;
                                track3.evictCount = chunkSize;
                                currentTrack = track3;
                            }
                        }
                    }
                }
                return 0;
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        // Restarts at state 0 and clears any pending seek, but keeps tracks and positions.
        parseState = 0;
        this.output = output;
        pendingPosition = -1L;
    }
}
