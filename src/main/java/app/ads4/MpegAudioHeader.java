/*
 * Decodes a 32-bit MPEG audio frame header, held in an int, to find either the frame size in bytes
 * or the samples per frame. Both methods check the same fields in the same order. They return -1
 * for a missing sync pattern or a reserved or free-format value.
 */
package app.ads4;

public final class MpegAudioHeader {

    public static final int[] BITRATES_V1_L1 = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000}; // bits per second, MPEG-1 Layer I
    public static final int[] BITRATES_V1_L2 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000}; // bits per second, MPEG-2/2.5 Layer I
    public static final int[] BITRATES_V2_L1 = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000}; // bits per second, MPEG-2/2.5 Layer II and III
    public static final int[] BITRATES_V2_L2 = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000}; // bits per second, MPEG-1 Layer III
    public static final int[] BITRATES_V2_L3 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000}; // bits per second, MPEG-1 Layer II
    public static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    public static final String[] SUPPORTED_NAMES = {StringDecoder.DebugLog.decodeString(""),
        StringDecoder.DebugLog.decodeString(""),
        StringDecoder.DebugLog.decodeString("")};

    public static int getFrameSize(int i) {
        int i2 = -1;
        // The top eleven bits must all be set (frame sync). Version is in bits 19-20 (3 MPEG-1, 2
        // MPEG-2, 0 MPEG-2.5, 1 reserved) and layer is in bits 17-18 (3 Layer I, 2 Layer II, 1
        // Layer III, 0 reserved).
        if ((i & -2097152) != -2097152) {
            return -1;
        }
        int i4 = (i >>> 19) & 3;
        if (i4 == 1) {
            return -1;
        }
        int i5 = (i >>> 17) & 3;
        if (i5 == 0) {
            return -1;
        }
        int i6 = (i >>> 12) & 15;
        // Bitrate index 0 (free format) and 15 cannot be sized. Values 1-14 index the 14-entry
        // tables as i6 - 1.
        if (i6 == 0 || i6 == 15) {
            return -1;
        }
        int i7 = (i >>> 10) & 3;
        if (i7 == 3) {
            return -1;
        }
        int i8 = SAMPLE_RATES[i7];
        // MPEG-2 halves the base rate and MPEG-2.5 quarters it, so sample-rate index 0 gives
        // 44100, 22050 or 11025 Hz.
        if (i4 == 2) {
            i8 /= 2;
        } else if (i4 == 0) {
            i8 /= 4;
        }
        int i9 = (i >>> 9) & 1;
        if (i5 == 3) {
            if (i4 == 3) {
                i2 = BITRATES_V1_L1[i6 - 1];
            } else {
                i2 = BITRATES_V1_L2[i6 - 1];
            }
            return ((((i2 * 12) / i8) + i9) * 4) + 0;
        }
        if (i4 == 3) {
            if (i5 == 2) {
                i2 = BITRATES_V2_L3[i6 - 1];
            } else {
                i2 = BITRATES_V2_L2[i6 - 1];
            }
        } else {
            i2 = BITRATES_V2_L1[i6 - 1];
        }
        if (i4 == 3) {
            return com.applovin.exoplayer2.b.krYx_2.FNpy(i2, 144, i8, i9);
        }
        // For MPEG-2 and 2.5, Layer III uses coefficient 72 and Layer II uses 144.
        return com.applovin.exoplayer2.b.krYx_2.FNpy(i5 == 1 ? 72 : 144, i2, i8, i9);
    }

    public static int getSamplesPerFrame(int i) {
        int i2;
        if ((i & -2097152) != -2097152) {
            return -1;
        }
        int i3 = (i >>> 19) & 3;
        if (i3 == 1) {
            return -1;
        }
        int i4 = (i >>> 17) & 3;
        if (i4 == 0) {
            return -1;
        }
        int i5 = (i >>> 12) & 15;
        if (i5 == 0 || i5 == 15 || ((i >>> 10) & 3) == 3) {
            return -1;
        }
        if (i4 != 1) {
            if (i4 == 2) {
                i2 = 1152;
            } else {
                i2 = 384;
            }
        } else if (i3 == 3) {
            i2 = 1152;
        } else {
            i2 = 576;
        }
        return i2;
    }
}
