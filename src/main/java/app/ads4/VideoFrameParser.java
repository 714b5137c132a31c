/*
 * Splits a video elementary stream into samples by scanning each incoming chunk for start codes
 * and acting on the unit code after each one. Until a format is known, bytes gather in spsReader.
 * Once a sequence header and any extension are complete, width, height, pixel ratio and frame
 * duration are read from it and handed to the output. Sample boundaries fall on codes 0 and 179,
 * and timestamps come from onPositionChanged or advance by one frame duration. With a listener,
 * payloads after code 178 are unescaped and passed on. onMessage needs the output track that
 * onFormatChanged opens.
 */
package app.ads4;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class VideoFrameParser implements PlaybackListener {
    /**
     * Frame rates in frames per second, indexed by the header's 4-bit frame-rate code minus one;
     * codes outside 1 to 8 leave the frame duration at 0.
     */
    public static final double[] Locs = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    public TrackOutputSink output;
    /**
     * State passed to every findStartCode call and cleared in onStop.
     */
    public final boolean[] prefixFlags;
    public final SpsReader spsReader;
    public final SeiReader seiReader;
    public final SampleListener listener;
    public final ByteReader sampleBuffer;
    public String mimeType;
    /**
     * Time given by onPositionChanged for the next sample; it takes priority over the computed
     * time once, then is reset to the unset value.
     */
    public long pendingSeekUs;
    /**
     * Timestamp of the sample now being gathered, or the unset value (Long.MIN_VALUE + 1) while no
     * time is known; no sample is written while it is unset.
     */
    public long seekTimeUs;
    public long frameDurationUs;
    public boolean hasFormat;
    public boolean sawStart;
    public boolean seenSlice;
    public long ptsOffset;
    public long bytesRead;
    public boolean inPicture;

    public VideoFrameParser(SampleListener listener) {
        this.listener = listener;
        this.prefixFlags = new boolean[4];
        this.spsReader = new SpsReader();
        if (listener != null) {
            this.seiReader = new SeiReader(178);
            this.sampleBuffer = new ByteReader();
        } else {
            this.seiReader = null;
            this.sampleBuffer = null;
        }
        this.pendingSeekUs = -9223372036854775807L;
        this.seekTimeUs = -9223372036854775807L;
    }

    @Override
    public void onFormatChanged(ExtractorOutput output, FormatInfo formatInfo) {
        // The format info is validated and finished before its mimeType is read and a track of
        // type 2 is opened; the listener gets the same call afterwards.
        formatInfo.validate();
        formatInfo.finish();
        this.mimeType = formatInfo.mimeType;
        formatInfo.finish();
        this.output = output.track(formatInfo.trackId, 2);
        SampleListener sampleListener = this.listener;
        if (sampleListener != null) {
            sampleListener.onFormatChanged(output, formatInfo);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onMessage(ByteReader dataArray) {
        Preconditions2.checkNotNull(this.output);
        int offset = dataArray.position;
        int limit = dataArray.limit;
        byte[] data = dataArray.data;
        // The whole chunk is counted and passed to the output before scanning, so the sample
        // offsets below are measured against a bytesRead that already includes it.
        this.bytesRead += limit - offset;
        this.output.setFormat(limit - offset, dataArray);
        while (true) {
            int startCodeOffset = VideoResetTask.findStartCode(data, offset, limit, this.prefixFlags);
            if (startCodeOffset == limit) {
                break;
            }
            int nalUnitCode = (dataArray.data[startCodeOffset + 3]) & 0xFF;
            // Bytes of this chunk before the start code; a negative value means the start code
            // position lies before offset, and that distance becomes lookBack or bytesPassed.
            int writeOffset = startCodeOffset - offset;
            if (!this.hasFormat) {
                if (writeOffset > 0) {
                    this.spsReader.append(offset, startCodeOffset, data);
                }
                int lookBack = 0;
                if (writeOffset < 0) {
                    lookBack = -writeOffset;
                }
                SpsReader spsReader = this.spsReader;
                // Collects the sequence header (179) and an optional extension (181) before parsing
                boolean complete;
                if (spsReader.awaitingExtension) {
                    // Takes lookBack bytes off the gathered length; a first 181 unit records in
                    // offset where the extension begins, and anything else completes the header.
                    int remaining = spsReader.length -= lookBack;
                    if (spsReader.offset != 0 || nalUnitCode != 181) {
                        spsReader.awaitingExtension = false;
                        complete = true;
                    } else {
                        spsReader.offset = remaining;
                        spsReader.append(0, 3, SpsReader.START_CODE);
                        complete = false;
                    }
                } else {
                    if (nalUnitCode == 179) {
                        spsReader.awaitingExtension = true;
                    }
                    spsReader.append(0, 3, SpsReader.START_CODE);
                    complete = false;
                }
                if (complete) {
                    String str = this.mimeType;
                    str.getClass();
                    byte[] csd = Arrays.copyOf(spsReader.buffer, spsReader.length);
                    // Worked example: bytes 4 to 6 of 0x2D, 0x01, 0xE0 give width (0x2D<<4) | 0 =
                    // 720 and height (1<<8) | 224 = 480. An aspect code of 3 then gives
                    // 480*16/(720*9) ≈ 1.185.
                    byte byte4 = csd[4];
                    int widthHigh = (byte4 & 255) << 4;
                    int byte5 = csd[5];
                    int widthLow = (byte5 & 255) >> 4;
                    int width = widthHigh | widthLow;
                    int height = ((byte5 & 15) << 8) | (csd[6] & 255);
                    int aspectRatioCode = (csd[7] & 240) >> 4;
                    float f = 1.0f;
                    if (aspectRatioCode == 2) {
                        f = (float) (height * 4) / (width * 3);
                    } else if (aspectRatioCode == 3) {
                        f = (float) (height * 16) / (width * 9);
                    } else if (aspectRatioCode == 4) {
                        f = (float) (height * 121) / (width * 100);
                    }
                    int byte7 = csd[7];

                    RequestConfig builder = new RequestConfig();
                    String codecName = StringDecoder.DebugLog.decodeString("");
                    long frameDuration = 0;
                    builder.mimeType = str;
                    builder.codec = codecName;
                    builder.width = width;
                    builder.height = height;
                    builder.ratio = f;
                    builder.extraData = Collections.singletonList(csd);
                    AdSettings2 adSettings2 = new AdSettings2(builder);

                    int frameRateCode = (byte7 & 15) - 1;
                    // For example, code 4 (index 3) selects 29.97, so the duration is
                    // 1000000/29.97 ≈ 33366 microseconds. When the two fields read at offset+9
                    // differ, the rate is scaled by (n+1)/(d+1): n=1 and d=0 doubles it.
                    if (frameRateCode >= 0 && frameRateCode < 8) {
                        double d = Locs[frameRateCode];
                        int extensionIndex = spsReader.offset + 9;
                        int rateNumerator = (csd[extensionIndex] & 96) >> 5;
                        int rateDenominator = csd[extensionIndex] & 31;
                        if (rateNumerator != rateDenominator) {
                            d *= (rateNumerator + 1.0d) / (rateDenominator + 1);
                        }
                        frameDuration = (long) (1000000.0d / d);
                    }
                    android.util.Pair<AdSettings2, Long> formatAndDuration = Pair.create(adSettings2, frameDuration);

                    TrackOutputSink output = this.output;
                    output.setSeekMap((AdSettings2) formatAndDuration.first);
                    this.frameDurationUs = formatAndDuration.second;
                    this.hasFormat = true;
                }
            }
            int startCode;
            SeiReader seiReader = this.seiReader;
            if (seiReader != null) {
                int bytesPassed;
                // When the start code lies before offset, no bytes are appended and the distance
                // goes to consume instead.
                if (writeOffset > 0) {
                    seiReader.append(offset, startCodeOffset, data);
                    bytesPassed = 0;
                } else {
                    bytesPassed = -writeOffset;
                }
                // consume returns true when a payload is ready; it is then unescaped, copied into
                // sampleBuffer and given to the listener with the current sample timestamp.
                if (this.seiReader.consume(bytesPassed)) {
                    ByteReader byteReader = this.sampleBuffer;
                    SeiReader payloadReader = this.seiReader;
                    byte[] seiData = payloadReader.buffer;
                    int unescapedLength = VideoResetTask.unescape(payloadReader.payloadSize, seiData);
                    int seed = ObjectsUtil.seed;
                    byteReader.setBytes(unescapedLength, this.seiReader.buffer);

                    this.listener.onSample(this.seekTimeUs, this.sampleBuffer);
                }
                if (nalUnitCode == 178) {
                    if (dataArray.data[startCodeOffset + 2] == 1) {
                        this.seiReader.startPayload(178);
                    }
                }
                startCode = nalUnitCode;
            } else {
                startCode = nalUnitCode;
            }

            if (startCode == 0 || startCode == 179) {
                int bytesAfterStart = limit - startCodeOffset;
                if (this.inPicture && this.hasFormat) {
                    long timeUs = this.seekTimeUs;
                    if (timeUs != -9223372036854775807L) {
                        TrackOutputSink out = this.output;
                        int flags = this.seenSlice ? 1 : 0;
                        long totalBytes = this.bytesRead;
                        long sampleStart = this.ptsOffset;
                        // Example: bytesRead 5000, ptsOffset 1000 and 200 bytes from this start
                        // code to the chunk end give a 3800-byte sample. Flag 1 is set when code
                        // 184 was seen since the sample began.
                        out.writeSample(timeUs, flags, (int) (totalBytes - sampleStart) - bytesAfterStart, bytesAfterStart, null);
                    }
                }
                // A new sample starts at the first boundary or right after a picture; a boundary
                // that follows a 179 leaves the start in place, so header bytes join the next
                // picture's sample.
                if (!this.sawStart || this.inPicture) {
                    this.ptsOffset = this.bytesRead - bytesAfterStart;
                    long nextTimeUs = this.pendingSeekUs;
                    long unset = -9223372036854775807L;
                    // Without a pending position, the time advances by one frame duration from the
                    // last one; if no time was ever known, it stays unset.
                    if (nextTimeUs == -9223372036854775807L) {
                        long lastTimeUs = this.seekTimeUs;
                        if (lastTimeUs != -9223372036854775807L) {
                            nextTimeUs = this.frameDurationUs + lastTimeUs;
                        } else {
                            nextTimeUs = unset;
                        }
                    }
                    this.seekTimeUs = nextTimeUs;
                    this.sawStart = true;
                    this.seenSlice = false;
                    this.pendingSeekUs = unset;
                }
                this.inPicture = startCode == 0 ? true : false;
            } else if (startCode == 184) {
                this.seenSlice = true;
            }
            offset = startCodeOffset + 3;
        }
        if (!this.hasFormat) {
            this.spsReader.append(offset, limit, data);
        }
        SeiReader seiReader = this.seiReader;
        if (seiReader != null) {
            seiReader.append(offset, limit, data);
        }
    }

    @Override
    public void onStop() {
        // Clears scan state, reader state and the timing fields, but keeps hasFormat,
        // frameDurationUs and the output, so the header is not parsed again.
        VideoResetTask.resetFlags(this.prefixFlags);
        SpsReader spsReader = this.spsReader;
        spsReader.awaitingExtension = false;
        spsReader.length = 0;
        spsReader.offset = 0;

        SeiReader seiReader = this.seiReader;
        if (seiReader != null) {
            seiReader.reset();
        }
        this.bytesRead = 0L;
        this.sawStart = false;
        this.pendingSeekUs = -9223372036854775807L;
        this.seekTimeUs = -9223372036854775807L;
    }

    @Override
    public void onPositionChanged(int i, long j) {
        this.pendingSeekUs = j;
    }
}
