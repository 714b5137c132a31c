/*
 * Extracts elementary streams from an MPEG program stream. sniff accepts input that starts with a
 * pack header whose marker bits are valid. When the stream length is known, read first measures
 * the duration over several calls by finding the last and first SCR values, then publishes a seek
 * map once. After that it parses pack headers, system headers and PES packets, creating a
 * PesReader for each audio or video stream id until a search limit is passed. seek resets the
 * timestamp adjuster and every PesReader; init must run before read.
 */
package app.ads4;

import android.util.SparseArray;

import app.sync2.StringDecoder;
import java.io.IOException;

public final class PsExtractor implements Extractor {
  public boolean audioPresent;
  /**
   * Set once the seek map has been published, so publishing happens only once.
   */
  public boolean event;
  /**
   * Once true, no new stream readers are created.
   */
  public boolean reachedLimit;
  public ExtractorOutput extractorOutput;
  /**
   * Maps each stream id byte to its PesReader.
   */
  public final SparseArray payloadReaders;
  public final PsReader psReader;
  /**
   * Starts at 4096 bytes and is grown to hold whole PES packets.
   */
  public final ByteReader scratch;
  /**
   * Set only when the duration is known; read delegates to it while its seekTable is non-null.
   */
  public TransportStreamExtractor seekMap;
  /**
   * Position where the most recent new stream was first met; the stream search limit is measured
   * from it.
   */
  public long streamStartPos;
  public final TimestampAdjuster timestampAdjuster;
  public boolean videoPresent;

  public PsExtractor() {
    TimestampAdjuster adjuster = new TimestampAdjuster();
    timestampAdjuster = adjuster;
    scratch = new ByteReader(4096);
    payloadReaders = new SparseArray();
    psReader = new PsReader();
  }

  @Override
  public final void seek(long position, long timeUs) {
    TimestampAdjuster adjuster = timestampAdjuster;
    long firstSampleTimestampUs;
    synchronized (adjuster) {
      firstSampleTimestampUs = adjuster.firstSampleTimestampUs;
    }
    // An adjuster with no first sample timestamp yet is reset outright. Otherwise it is reset only
    // when its last adjusted value is set, non-zero and different from the seek time, so seeking
    // to that same time keeps its state.
    if (firstSampleTimestampUs != -9223372036854775807L) {
      long lastAdjusted = adjuster.getLastAdjustedTimestamp();
      if (lastAdjusted != -9223372036854775807L
          && lastAdjusted != 0
          && lastAdjusted != timeUs) {
        adjuster.reset(timeUs);
      }
    } else {
      adjuster.reset(timeUs);
    }
    SeekHandler handler = seekMap;
    if (handler != null) {
      handler.seekTo(timeUs);
    }
    // Clearing dtsRead lets the next packet that carries a DTS feed the adjuster again.
    for (int i = 0; i < payloadReaders.size(); i++) {
      PesReader pesReader = (PesReader) payloadReaders.valueAt(i);
      pesReader.dtsRead = false;
      pesReader.payloadReader.seek();
    }
  }

  @Override
  public final boolean sniff(DefaultExtractorInput input) throws IOException {
    byte[] scratch = new byte[14];
    input.peekFully(scratch, 0, 14, false);
    int byte0 = scratch[0] & 255;
    int byte1 = scratch[1] & 255;
    int byte2 = scratch[2] & 255;
    int byte3 = scratch[3] & 255;
    int startCode = ((byte0 << 24) | (byte1 << 16) | (byte2 << 8)) | byte3;
    // 442 is the pack start code
    if (startCode != 442) {
      return false;
    }
    // Byte 4 masked with 0xC4 must equal 0x44, bit 2 of bytes 6 and 8 and bit 0 of byte 9 must be
    // set, and the low two bits of byte 12 must both be 1.
    int markerBits = scratch[4] & 196;
    int scrMarker1 = scratch[6] & 4;
    int scrMarker2 = scratch[8] & 4;
    int scrMarker3 = scratch[9] & 1;
    int muxRateMarkers = scratch[12] & 3;
    boolean valid = markerBits == 68 && scrMarker1 == 4 && scrMarker2 == 4 && scrMarker3 == 1 && muxRateMarkers == 3;
    if (!valid) {
      return false;
    }
    // The low 3 bits of byte 13 give the stuffing to skip. The next three bytes must then be 00 00
    // 01, which makes the prefix equal 1.
    int stuffingLength = scratch[13] & 7;
    input.advancePeekPosition(stuffingLength, false);
    byte[] buffer = scratch;
    input.peekFully(buffer, 0, 3, false);
    int prefix0 = buffer[0] & 255;
    int prefix1 = buffer[1] & 255;
    int prefix2 = buffer[2] & 255;
    int prefix = ((prefix0 << 16) | (prefix1 << 8)) | prefix2;
    boolean isStartCodePrefix = prefix == 1;
    return isStartCodePrefix;
  }

  @Override
  public final int read(ExtractorInput input, TimestampHolder timestampHolder) throws IOException {
    // Throws if init has not supplied an output.
    Preconditions2.checkNotNull(extractorOutput);
    DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) input;
    long streamLength = defaultExtractorInput.streamLength;
    long scr = -9223372036854775807L;
    // Duration detection runs only for a known-length stream and takes several calls: a backward
    // scan, then a forward scan, then the duration calculation. Setting reader.finished ends it
    // and resets the peek position so normal parsing starts.
    if (streamLength != -1L) {
      PsReader reader = psReader;
      if (!reader.finished) {
        if (reader.backwardDone) {
          // With no SCR near the end, no duration can be computed, so detection finishes with the
          // duration left as it is.
          if (reader.backwardScr == -9223372036854775807L) {
            ByteReader readerScratch = reader.scratch;
            byte[] bArr = Util.PACK_START_CODE;
            int length = bArr.length;
            readerScratch.writeAt(0, bArr);
            reader.finished = true;
            defaultExtractorInput.peekPosition = 0;
            return 0;
          }
          if (reader.forwardDone) {
            long forwardScr = reader.forwardScr;
            if (forwardScr == -9223372036854775807L) {
              ByteReader readerScratch = reader.scratch;
              byte[] bArr = Util.PACK_START_CODE;
              int length = bArr.length;
              readerScratch.writeAt(0, bArr);
              reader.finished = true;
              defaultExtractorInput.peekPosition = 0;
              return 0;
            }
            // The duration is the adjusted last SCR minus the adjusted first SCR. For example,
            // values adjusted to 1000000 and 11000000 give 10000000. A negative result is logged
            // and the duration is set back to the unset sentinel.
            long firstAdjusted = reader.timestampAdjuster.adjustTimestamp(forwardScr);
            if ((reader.durationUs = reader.timestampAdjuster.adjustTimestamp(reader.backwardScr) - firstAdjusted) < 0L) {
              StringDecoder.DebugLog.decodeString("");
              StringDecoder.DebugLog.decodeString("");
              StringDecoder.DebugLog.decodeString("");
              Logs.logInvalidScr();
              reader.durationUs = -9223372036854775807L;
            }
            ByteReader readerScratch = reader.scratch;
            byte[] bArr = Util.PACK_START_CODE;
            int length = bArr.length;
            readerScratch.writeAt(0, bArr);
            reader.finished = true;
            defaultExtractorInput.peekPosition = 0;
            return 0;
          }
          // Scan forward from the start of the stream for the first SCR
          int chunkSize = (int) Math.min(20000L, streamLength);
          if (defaultExtractorInput.position != 0L) {
            timestampHolder.timestampMs = 0L;
            return 1;
          }
          reader.scratch.ensureCapacity(chunkSize);
          defaultExtractorInput.peekPosition = 0;
          defaultExtractorInput.peekFully(reader.scratch.data, 0, chunkSize, false);
          ByteReader buffer = reader.scratch;
          int start = buffer.position;
          int limit = buffer.limit;
          // Stopping at limit - 3 keeps the 4-byte read in range; the first pack header with a
          // decodable SCR wins.
          for (int i = start; i < limit - 3; i++) {
            if (PsReader.readIntAt(i, buffer.data) == 442) {
              buffer.setPosition(i + 4);
              long found = PsReader.readScr(buffer);
              if (found != -9223372036854775807L) {
                scr = found;
                break;
              }
            }
          }
          reader.forwardScr = scr;
          reader.forwardDone = true;
          return 0;
        }
        // Scan backward from the end of the stream for the last SCR
        int chunkSize = (int) Math.min(20000L, streamLength);
        long target = streamLength - chunkSize;
        if (defaultExtractorInput.position != target) {
          timestampHolder.timestampMs = target;
          return 1;
        }
        reader.scratch.ensureCapacity(chunkSize);
        defaultExtractorInput.peekPosition = 0;
        defaultExtractorInput.peekFully(reader.scratch.data, 0, chunkSize, false);
        ByteReader buffer = reader.scratch;
        int start = buffer.position;
        // Scanning downward from the last 4-byte position makes the last SCR in the chunk win.
        for (int i = buffer.limit - 4; i >= start; i--) {
          if (PsReader.readIntAt(i, buffer.data) == 442) {
            buffer.setPosition(i + 4);
            long found = PsReader.readScr(buffer);
            if (found != -9223372036854775807L) {
              scr = found;
              break;
            }
          }
        }
        reader.backwardScr = scr;
        reader.backwardDone = true;
        return 0;
      }
    }
    // This also runs for unknown-length streams. With a known duration, a TransportStreamExtractor
    // supplies the seek map and is kept for later seeks. Otherwise a ConstantSeekMap carrying the
    // unset duration is given.
    if (!event) {
      event = true;
      PsReader reader = psReader;
      long durationUs = reader.durationUs;
      if (durationUs != -9223372036854775807L) {
        TransportStreamExtractor extractor = seekMap = new TransportStreamExtractor(reader.timestampAdjuster, durationUs, streamLength);
        extractorOutput.setSeekMap(extractor.seekMap);
      } else {
        extractorOutput.setSeekMap(new ConstantSeekMap(durationUs, 0L));
      }
    }
    SeekHandler handler = seekMap;
    // While the handler's seekTable is non-null, reading is delegated to it and normal parsing is
    // skipped.
    if (handler != null && handler.seekTable != null) {
      return handler.handle(defaultExtractorInput, timestampHolder);
    }
    defaultExtractorInput.peekPosition = 0;
    long bytesLeft;
    if (streamLength != -1L) {
      bytesLeft = streamLength - defaultExtractorInput.getPosition();
    } else {
      bytesLeft = -1L;
    }
    // Fewer than four bytes left, or a failed 4-byte peek at the end of input, ends extraction
    // with -1.
    if (bytesLeft != -1L && bytesLeft < 4L) {
      return -1;
    }
    if (!defaultExtractorInput.peekFully(scratch.data, 0, 4, true)) {
      return -1;
    }
    scratch.setPosition(0);
    int startCode = scratch.readInt();
    // 441: end of stream, 442: pack header, 443: system header
    if (startCode == 441) {
      return -1;
    }
    // In a pack header, the low 3 bits of the last of the 10 peeked bytes are the stuffing length,
    // and the pack is 14 bytes plus that stuffing; for example, stuffing 2 skips 16 bytes.
    if (startCode == 442) {
      defaultExtractorInput.peekFully(scratch.data, 0, 10, false);
      scratch.setPosition(9);
      defaultExtractorInput.skipFully((scratch.readByte() & 7) + 14);
      return 0;
    }
    // A system header has a 2-byte length after the start code, and 6 plus that length is skipped;
    // for example, a length of 12 skips 18 bytes.
    if (startCode == 443) {
      defaultExtractorInput.peekFully(scratch.data, 0, 2, false);
      scratch.setPosition(0);
      defaultExtractorInput.skipFully(scratch.readUnsignedShort() + 6);
      return 0;
    }
    // Without a 00 00 01 prefix, the parser moves ahead one byte to resynchronize.
    if (startCode >> 8 != 1) {
      defaultExtractorInput.skipFully(1);
      return 0;
    }
    // Readers are created for id 189, for ids 0xC0 to 0xDF as audio and for ids 0xE0 to 0xEF as
    // video; packets of any other id are skipped.
    int streamId = startCode & 0xff;
    PesReader pesReader = (PesReader) payloadReaders.get(streamId);
    if (!reachedLimit) {
      if (pesReader == null) {
        PlaybackListener payloadReader = null;
        if (streamId == 189) {
          payloadReader = new RequestOwner(null);
          audioPresent = true;
          streamStartPos = defaultExtractorInput.position;
        } else if ((streamId & 0xe0) == 192) {
          payloadReader = new AudioPayloadReader(null);
          audioPresent = true;
          streamStartPos = defaultExtractorInput.position;
        } else if ((streamId & 0xf0) == 224) {
          payloadReader = new VideoFrameParser(null);
          videoPresent = true;
          streamStartPos = defaultExtractorInput.position;
        }
        if (payloadReader != null) {
          PayloadInfo payloadInfo = new PayloadInfo(Integer.MIN_VALUE, streamId, 256);
          payloadReader.onFormatChanged(extractorOutput, payloadInfo);
          pesReader = new PesReader(payloadReader, timestampAdjuster);
          payloadReaders.put(streamId, pesReader);
        }
      }
      // The search limit is 8192 bytes past the last new stream when both audio and video exist,
      // and 1048576 otherwise. Past it, the output is told that the limit was reached.
      long searchLimit = audioPresent && videoPresent ? streamStartPos + 8192L : 1048576L;
      if (defaultExtractorInput.position > searchLimit) {
        reachedLimit = true;
        extractorOutput.onLimitReached();
      }
    }
    defaultExtractorInput.peekFully(scratch.data, 0, 2, false);
    scratch.setPosition(0);
    // The packet length field plus the 6 bytes of start code and length; for example, 2000 gives
    // 2006.
    int packetLength = scratch.readUnsignedShort() + 6;
    if (pesReader == null) {
      defaultExtractorInput.skipFully(packetLength);
    } else {
      // The whole packet is read, and its next 3 bytes go to the PesReader's bit buffer to get the
      // PTS and DTS flags and the header data length; that many header bytes are then copied.
      scratch.ensureCapacity(packetLength);
      defaultExtractorInput.readFully(scratch.data, 0, packetLength, false);
      scratch.setPosition(6);
      ByteReader packet = scratch;
      packet.readBytes(0, 3, pesReader.scratch.data);
      pesReader.scratch.setPosition(0);
      pesReader.scratch.skipBits(8);
      pesReader.hasPts = pesReader.scratch.readBit();
      pesReader.hasDts = pesReader.scratch.readBit();
      pesReader.scratch.skipBits(6);
      packet.readBytes(0, pesReader.scratch.readBits(8), pesReader.scratch.data);
      pesReader.scratch.setPosition(0);
      long timeUs;
      if (pesReader.hasPts) {
        pesReader.scratch.skipBits(4);
        int ptsHigh = pesReader.scratch.readBits(3);
        pesReader.scratch.skipBits(1);
        int ptsMid = pesReader.scratch.readBits(15);
        pesReader.scratch.skipBits(1);
        // The 33-bit PTS is rebuilt from 3, 15 and 15 bits with the marker bits skipped. For
        // example, high 1, mid 0 and low 0 give 1073741824.
        long pts = (long) ptsHigh << 30 | ptsMid << 15 | pesReader.scratch.readBits(15);
        pesReader.scratch.skipBits(1);
        // The DTS goes to the adjuster only once after the reader is created or seeks, before the
        // PTS is adjusted, and its result is discarded. A packet without a PTS gets time 0.
        if (!pesReader.dtsRead && pesReader.hasDts) {
          pesReader.scratch.skipBits(4);
          int dtsHigh = pesReader.scratch.readBits(3);
          pesReader.scratch.skipBits(1);
          int dtsMid = pesReader.scratch.readBits(15);
          pesReader.scratch.skipBits(1);
          int dtsLow = pesReader.scratch.readBits(15);
          pesReader.scratch.skipBits(1);
          pesReader.timestampAdjuster.adjustTimestamp(dtsMid << 15 | (long) dtsHigh << 30 | dtsLow);
          pesReader.dtsRead = true;
        }
        timeUs = pesReader.timestampAdjuster.adjustTimestamp(pts);
      } else {
        timeUs = 0L;
      }
      // The payload reader gets the time with flag 4, then the packet positioned after the PES
      // header, then onStart.
      pesReader.payloadReader.onPositionChanged(4, timeUs);
      pesReader.payloadReader.onMessage(packet);
      pesReader.payloadReader.onStart();
      ByteReader buffer = scratch;
      // Restores the shared scratch limit to the full array for the next read.
      buffer.setLimit(buffer.data.length);
    }
    return 0;
  }

  @Override
  public final void init(ExtractorOutput extractorOutput) {
    this.extractorOutput = extractorOutput;
  }
}
