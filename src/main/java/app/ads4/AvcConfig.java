/*
 * Parses an AVC decoder configuration record from a BitStream into parameter-set copies, a
 * length-field size and a pixel aspect ratio. parse first reads the record header. It then copies
 * each SPS and PPS payload out of the stream's buffer, with NalConstants.START_CODE in front of
 * each. Finally it walks the first SPS with an RbspReader as far as its VUI aspect-ratio fields.
 * An array overrun while parsing surfaces as ParsingException.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {
    /**
     * Byte arrays in stream order: all SPS copies first, then all PPS copies, each beginning with
     * the 4-byte start code.
     */
    public final List nalUnits;
    /**
     * Size in bytes of each NAL length field, which is 1, 2 or 4.
     */
    public final int lengthSize;
    /**
     * Width-to-height ratio of one sample; it is 1.0 unless the first SPS carries usable
     * aspect-ratio info.
     */
    public final float pixelAspectRatio;

    public AvcConfig(ArrayList nalUnits, int lengthSize, float pixelAspectRatio) {
        this.nalUnits = nalUnits;
        this.lengthSize = lengthSize;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    // Reads the length size and parameter sets, then the pixel aspect ratio from the first SPS.
    public static AvcConfig parse(BitStream stream) throws ParsingException {
        try {
            // Skips the version, profile, compatibility and level bytes of the record.
            stream.skipBytes(4);
            // The low two bits hold the size minus one, so a byte of 0xFF gives 3 + 1 = 4; a size
            // of 3 is rejected.
            int lengthSize = (stream.readUnsignedByte() & 3) + 1;
            if (lengthSize == 3) {
                throw new IllegalStateException();
            }
            ArrayList nalUnits = new ArrayList();
            // Only the low five bits count SPS entries and the upper bits are reserved, so 0xE1
            // gives one SPS.
            int spsCount = stream.readUnsignedByte() & 31;
            for (int i = 0; i < spsCount; i++) {
                int spsLen = stream.readUnsignedShort();
                // The start is taken before the skip, so the copy reads exactly the bytes that
                // were skipped.
                int pos = stream.position;
                stream.skipBytes(spsLen);
                byte[] src = stream.buffer;
                // Each copy is 4 bytes longer than the payload, to hold the start code in front.
                byte[] spsCopy = new byte[spsLen + 4];
                byte[] startCode = NalConstants.START_CODE;
                System.arraycopy(startCode, 0, spsCopy, 0, 4);
                System.arraycopy(src, pos, spsCopy, 4, spsLen);
                nalUnits.add(spsCopy);
            }
            // Unlike the SPS count, the PPS count uses the whole byte.
            int ppsCount = stream.readUnsignedByte();
            for (int i = 0; i < ppsCount; i++) {
                int ppsLen = stream.readUnsignedShort();
                int pos = stream.position;
                stream.skipBytes(ppsLen);
                byte[] src = stream.buffer;
                byte[] ppsCopy = new byte[ppsLen + 4];
                byte[] startCode = NalConstants.START_CODE;
                System.arraycopy(startCode, 0, ppsCopy, 0, 4);
                System.arraycopy(src, pos, ppsCopy, 4, ppsLen);
                nalUnits.add(ppsCopy);
            }
            // Stays 1.0 when there is no SPS, no VUI, no aspect info, an SAR with a zero term, or
            // an index of 17 or more.
            float pixelAspectRatio = 1.0F;
            if (spsCount > 0) {
                byte[] firstSps = (byte[]) nalUnits.get(0);
                byte[] spsData = (byte[]) nalUnits.get(0);
                int spsLen = firstSps.length;
                RbspReader reader = new RbspReader(spsData, lengthSize, spsLen);
                // Skips the one-byte NAL header and then reads profile_idc.
                reader.skipBits(8);
                int profile = reader.readBits(8);
                // Skips the constraint flags and level_idc, then reads the SPS id.
                reader.skipBits(16);
                reader.readUnsignedExpGolomb();
                // Only these profiles carry chroma format, bit depth and scaling-matrix fields,
                // which must be consumed to keep later reads aligned.
                if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44 || profile == 83 || profile == 86 || profile == 118 || profile == 128 || profile == 138) {
                    int chromaFormat = reader.readUnsignedExpGolomb();
                    // A chroma_format_idc of 3 adds the separate-colour-plane flag.
                    if (chromaFormat == 3) {
                        reader.readBit();
                    }
                    // Luma and chroma bit depths, then the transform-bypass flag.
                    reader.readUnsignedExpGolomb();
                    reader.readUnsignedExpGolomb();
                    reader.skipBits(1);
                    boolean seqScalingMatrix = reader.readBit();
                    if (seqScalingMatrix) {
                        // 4:4:4 streams carry twelve lists and all others carry eight.
                        int scalingCount = (chromaFormat != 3) ? 8 : 12;
                        for (int i = 0; i < scalingCount; i++) {
                            boolean present = reader.readBit();
                            if (present) {
                                // The first six lists are 4x4 (16 entries) and the rest are 8x8
                                // (64 entries).
                                int size = i < 6 ? 16 : 64;
                                int lastScale = 8;
                                int nextScale = 8;
                                for (int j = 0; j < size; j++) {
                                    if (nextScale != 0) {
                                        int delta = reader.readSignedExpGolomb();
                                        // The value wraps into 0..255; for example, last 8 with
                                        // delta -10 gives (8 - 10 + 256) % 256 = 254. A next value
                                        // of 0 stops further deltas for this list.
                                        nextScale = (lastScale + delta + 256) % 256;
                                    }
                                    // These values are tracked only to know how many deltas to
                                    // read, and none of them are kept.
                                    lastScale = (nextScale == 0) ? lastScale : nextScale;
                                }
                            }
                        }
                    }
                }
                // Reads log2_max_frame_num and then the picture order count type, whose extra
                // fields differ by type; type 2 has none.
                reader.readUnsignedExpGolomb();
                int picOrderType = reader.readUnsignedExpGolomb();
                if (picOrderType == 0) {
                    reader.readUnsignedExpGolomb();
                } else if (picOrderType == 1) {
                    reader.readBit();
                    reader.readSignedExpGolomb();
                    reader.readSignedExpGolomb();
                    // The cycle length sets how many per-frame offsets follow.
                    long cycles = reader.readUnsignedExpGolomb();
                    for (int i = 0; i < cycles; i++) {
                        reader.readUnsignedExpGolomb();
                    }
                }
                // Reference frame count, the gaps flag, then width and height in macroblocks.
                reader.readUnsignedExpGolomb();
                reader.skipBits(1);
                reader.readUnsignedExpGolomb();
                reader.readUnsignedExpGolomb();
                // When frames are not macroblock-only, an adaptive frame/field flag follows.
                boolean frameMbsOnly = reader.readBit();
                if (!frameMbsOnly) {
                    reader.skipBits(1);
                }
                // direct_8x8_inference flag.
                reader.skipBits(1);
                // Four crop offsets follow only when cropping is signalled.
                boolean hasCrop = reader.readBit();
                if (hasCrop) {
                    reader.readUnsignedExpGolomb();
                    reader.readUnsignedExpGolomb();
                    reader.readUnsignedExpGolomb();
                    reader.readUnsignedExpGolomb();
                }
                boolean hasVui = reader.readBit();
                if (hasVui) {
                    // This flag says whether aspect-ratio info follows; nothing after it in the
                    // VUI is read.
                    boolean vuiPresent = reader.readBit();
                    if (vuiPresent) {
                        int extendedSar = 255;
                        int aspectRatioIdc = reader.readBits(8);
                        // Extended SAR gives width and height directly; for example, 4 and 3 yield
                        // about 1.333.
                        if (aspectRatioIdc == extendedSar) {
                            int sarWidth = reader.readBits(16);
                            int sarHeight = reader.readBits(16);
                            if (sarWidth != 0 && sarHeight != 0) {
                                pixelAspectRatio = (float) sarWidth / (float) sarHeight;
                            }
                        } else if (aspectRatioIdc < 17) {
                            pixelAspectRatio = AspectRatios.PIXEL_ASPECT_RATIOS[aspectRatioIdc];
                        } else {
                            StringTable.StringLookup.decodeString("");
                            StringTable.StringLookup.decodeString("");
                        }
                    }
                }
            }
            return new AvcConfig(nalUnits, lengthSize, pixelAspectRatio);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ParsingException(StringTable.StringLookup.decodeString(""), e);
        }
    }
}
