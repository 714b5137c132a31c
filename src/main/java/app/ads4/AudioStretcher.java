/*
 * Changes the speed of interleaved 16-bit audio by copying, dropping or repeating whole pitch
 * periods, with crossfades at the seams. It then resamples the new output by linear interpolation.
 * process reads pendingSamples frames from inBuf in windows of windowSize frames, moves the
 * unconsumed tail to the front of inBuf, and appends results to outBuf at writePos. findPeriod and
 * decimate estimate the period, crossFade blends the seams, and ensureCapacity grows buffers.
 * Between calls the resampler keeps one leftover frame in tmpBuf and its position in fracIndex and
 * phase.
 */
package app.ads4;

import java.util.Arrays;

public final class AudioStretcher {
    public final int channels;
    public int estPeriod;
    public short[] inBuf;
    public final float inputRate;
    public final float outputRate;
    public int pendingSamples;
    /**
     * phase counts output frames and fracIndex counts input frames within one resampling cycle,
     * and both reset to 0 once fracIndex reaches the cycle length.
     */
    public int phase;
    public final int sampleRate;
    /**
     * Frames still to copy unchanged before the next period search; they are set when the speed
     * lies between 0.5 and 2.
     */
    public int skipSamples;
    public short[] tmpBuf;
    public int writePos;
    public int fracIndex;
    public int lastPeriod;
    public final int minPeriod;
    public final int maxPeriod;
    public final int windowSize;
    public final short[] decimatedBuf;
    public int outCount;
    public int altPeriod;
    public int prevPeriod;
    public final float baseRatio;
    public short[] outBuf;

    public AudioStretcher(int i, int i2, float f, float f2, int i3) {
        this.sampleRate = i;
        this.channels = i2;
        this.inputRate = f;
        this.outputRate = f2;
        this.baseRatio = (float) i / i3;
        // Periods are searched between sampleRate/400 and sampleRate/65 frames; at 44100 Hz that
        // is 110 to 678, which gives a window of 1356 frames.
        this.minPeriod = i / 400;
        this.maxPeriod = i / 65;
        int i4 = this.maxPeriod;
        this.windowSize = i4 + i4;
        this.decimatedBuf = new short[this.windowSize];
        this.outBuf = new short[(this.windowSize * i2)];
        this.inBuf = new short[(this.windowSize * i2)];
        this.tmpBuf = new short[(this.windowSize * i2)];
    }

    // Finds the period in [i2, i3] with the smallest average difference, also tracking the largest one
    public final int findPeriod(short[] sArr, int i, int i2, int i3) {
        // Candidates are compared by average difference without dividing: diff/p beats best/bestP
        // when diff*bestP < best*p. With these start values, the first candidate always wins the
        // minimum test. estPeriod ends as the smallest average difference and altPeriod as the
        // largest, not as periods; the return value is the period with the smallest difference. It
        // needs 0 < i2 <= i3, or i4 stays 0 and the division throws ArithmeticException.
        int i4 = 0;
        int i5 = 1;
        int i6 = 255;
        int i7 = 0;
        while (i2 <= i3) {
            int i8 = 0;
            for (int i9 = 0; i9 < i2; i9++) {
                i8 += Math.abs(sArr[i * this.channels + i9] - sArr[i * this.channels + i2 + i9]);
            }
            if (i8 * i4 < i5 * i2) {
                i5 = i8;
                i4 = i2;
            }
            if (i8 * i6 > i7 * i2) {
                i7 = i8;
                i6 = i2;
            }
            i2++;
        }
        this.estPeriod = i5 / i4;
        this.altPeriod = i7 / i6;
        return i4;
    }

    public final short[] ensureCapacity(short[] sArr, int i, int i2) {
        // Capacity is counted in frames, and a full array grows to 1.5 times its frames plus i2.
        // For example, 1356 frames with 1300 used and 100 more needed grow to 1356*3/2+100 = 2134
        // frames.
        if (sArr.length / this.channels >= i + i2) {
            return sArr;
        }
        return Arrays.copyOf(sArr, this.channels * (((sArr.length / this.channels) * 3) / 2 + i2));
    }

    // Averages groups of i2 frames over all channels into decimatedBuf
    public final void decimate(short[] sArr, int i, int i2) {
        // Writes windowSize/i2 averages starting at frame i. At 44100 Hz the factor is 11, which
        // gives 1356/11 = 123 values; with factor 1 this only mixes the channels down.
        int i3 = this.windowSize / i2;
        int i4 = this.channels * i2;
        int i5 = i * this.channels;
        for (int i6 = 0; i6 < i3; i6++) {
            int i7 = 0;
            for (int i8 = 0; i8 < i4; i8++) {
                i7 += sArr[(i6 * i4) + i5 + i8];
            }
            this.decimatedBuf[i6] = (short) (i7 / i4);
        }
    }

    public final void appendSamples(short[] sArr, int i, int i2) {
        this.outBuf = ensureCapacity(this.outBuf, this.writePos, i2);
        System.arraycopy(sArr, this.channels * i, this.outBuf, this.writePos * this.channels, i2 * this.channels);
        this.writePos += i2;
    }

    public final void process() {
        int i6 = this.writePos;
        float f = this.inputRate;
        float f2 = this.outputRate;
        float f3 = f / f2;
        float f4 = this.baseRatio * f2;
        if (((double) f3) > 1.00001d || ((double) f3) < 0.99999d) {
            // Change the speed by dropping or repeating whole pitch periods
            int i7 = this.pendingSamples;
            if (i7 >= this.windowSize) {
                int i8 = 0;
                do {
                    int i9 = this.skipSamples;
                    if (i9 > 0) {
                        int min = Math.min(this.windowSize, i9);
                        appendSamples(this.inBuf, i8, min);
                        this.skipSamples -= min;
                        i8 += min;
                    } else {
                        int i;
                        // A coarse search runs on input averaged down to about 4000 Hz. A finer
                        // search then runs within 4 coarse steps of its result, clamped to
                        // [minPeriod, maxPeriod]. Mono input at 4000 Hz or less is searched
                        // directly.
                        if (this.sampleRate > 4000) {
                            i = this.sampleRate / 4000;
                        } else {
                            i = 1;
                        }
                        int findPeriod;
                        if (this.channels != 1 || i != 1) {
                            decimate(this.inBuf, i8, i);
                            findPeriod = findPeriod(this.decimatedBuf, 0, this.minPeriod / i, this.maxPeriod / i);
                            if (i != 1) {
                                int i10 = (findPeriod * i) - (i * 4);
                                if (i10 < this.minPeriod) {
                                    i10 = this.minPeriod;
                                }
                                int i11 = (findPeriod * i) + (i * 4);
                                if (i11 > this.maxPeriod) {
                                    i11 = this.maxPeriod;
                                }
                                if (this.channels == 1) {
                                    findPeriod = findPeriod(this.inBuf, i8, i10, i11);
                                } else {
                                    decimate(this.inBuf, i8, 1);
                                    findPeriod = findPeriod(this.decimatedBuf, 0, i10, i11);
                                }
                            }
                        } else {
                            findPeriod = findPeriod(this.inBuf, i8, this.minPeriod, this.maxPeriod);
                        }
                        int i12 = this.estPeriod;
                        int i13 = this.altPeriod;
                        int i3;
                        // The previous raw period replaces the new one when the smallest
                        // difference rose above 1.5 times the last one while the largest
                        // difference stayed within 3 times the smallest.
                        if (i12 != 0 && this.prevPeriod != 0 && i13 <= i12 * 3 && i12 * 2 > this.lastPeriod * 3) {
                            i3 = this.prevPeriod;
                        } else {
                            i3 = findPeriod;
                        }
                        this.lastPeriod = i12;
                        this.prevPeriod = findPeriod;
                        int i4;
                        // Speed-up with period 100 at speed 1.5: skipSamples becomes 100, and 100
                        // faded frames replace 200 input frames before 100 are copied, so 300
                        // input frames give 200 output frames.
                        if (((double) f3) > 1.0d) {
                            if (f3 >= 2.0f) {
                                i4 = (int) (((float) i3) / (f3 - 1.0f));
                            } else {
                                this.skipSamples = (int) ((((float) i3) * (2.0f - f3)) / (f3 - 1.0f));
                                i4 = i3;
                            }
                            this.outBuf = ensureCapacity(this.outBuf, this.writePos, i4);
                            crossFade(i4, this.channels, this.outBuf, this.writePos, this.inBuf, i8, this.inBuf, i8 + i3);
                            this.writePos += i4;
                            i8 = i8 + i3 + i4;
                        } else {
                            // Slow-down with period 100 at speed 0.75: 100 frames are copied, 100
                            // faded frames repeat them, and then 200 are copied, so 300 input
                            // frames give 400 output frames.
                            if (f3 < 0.5f) {
                                i4 = (int) ((((float) i3) * f3) / (1.0f - f3));
                            } else {
                                this.skipSamples = (int) ((((float) i3) * ((f3 + f3) - 1.0f)) / (1.0f - f3));
                                i4 = i3;
                            }
                            this.outBuf = ensureCapacity(this.outBuf, this.writePos, i3 + i4);
                            System.arraycopy(this.inBuf, this.channels * i8, this.outBuf, this.writePos * this.channels, i3 * this.channels);
                            crossFade(i4, this.channels, this.outBuf, this.writePos + i3, this.inBuf, i8 + i3, this.inBuf, i8);
                            this.writePos += i3 + i4;
                            i8 += i4;
                        }
                    }
                } while (i8 + this.windowSize <= i7);
                this.pendingSamples = i7 - i8;
                System.arraycopy(this.inBuf, this.channels * i8, this.inBuf, 0, this.pendingSamples * this.channels);
            }
        } else {
            appendSamples(this.inBuf, 0, this.pendingSamples);
            this.pendingSamples = 0;
        }
        if (!(f4 == 1.0f || this.writePos == i6)) {
            // Resample the newly written output by linear interpolation
            int i15 = this.sampleRate;
            // Both rates are halved until neither exceeds 16384, which keeps the products below
            // within int range. At 44100 Hz with factor 2 they become 11025 and 5512.
            int i16 = (int) (((float) i15) / f4);
            while (true) {
                if (i16 <= 16384 && i15 <= 16384) {
                    break;
                }
                i16 = i16 / 2 | 0;
                i15 = i15 / 2 | 0;
            }
            int i17 = this.writePos - i6;
            this.tmpBuf = ensureCapacity(this.tmpBuf, this.outCount, i17);
            System.arraycopy(this.outBuf, this.channels * i6, this.tmpBuf, this.outCount * this.channels, i17 * this.channels);
            this.writePos = i6;
            this.outCount += i17;
            int i18 = 0;
            int i19;
            int i20;
            while (true) {
                i19 = this.outCount;
                i20 = i19 - 1;
                if (i18 >= i20) {
                    break;
                }
                // Emits each output frame that falls between input frames i18 and i18+1. i23
                // always equals i16, and the first frame gets weight i22 out of i16.
                while ((this.fracIndex + 1) * i16 > this.phase * i15) {
                    this.outBuf = ensureCapacity(this.outBuf, this.writePos, 1);
                    for (int i21 = 0; i21 < this.channels; i21++) {
                        short s = this.tmpBuf[(this.channels * i18) + i21];
                        short s2 = this.tmpBuf[this.channels + (this.channels * i18) + i21];
                        int i22 = ((this.fracIndex + 1) * i16) - (this.phase * i15);
                        int i23 = ((this.fracIndex + 1) * i16) - (this.fracIndex * i16);
                        this.outBuf[(this.channels * this.writePos) + i21] = (short) (((i23 - i22) * s2 + s * i22) / i23);
                    }
                    this.phase++;
                    this.writePos++;
                }
                this.fracIndex++;
                // After i15 input frames, exactly i16 output frames must exist; checkState
                // enforces this before both counters restart.
                if (this.fracIndex == i15) {
                    this.fracIndex = 0;
                    Preconditions2.checkState(this.phase == i16);
                    this.phase = 0;
                }
                i18++;
            }
            // The last input frame stays in tmpBuf as the left neighbour for the next call's
            // interpolation.
            if (i20 != 0) {
                System.arraycopy(this.tmpBuf, this.channels * i20, this.tmpBuf, 0, (i19 - i20) * this.channels);
                this.outCount -= i20;
            }
        }
    }

    // Writes i frames into sArr, fading from sArr2 to sArr3
    public static void crossFade(int i, int i2, short[] sArr, int i3, short[] sArr2, int i4, short[] sArr3, int i5) {
        // Frame k gets (b*k + a*(i-k))/i, with a from sArr2 and b from sArr3, so the output moves
        // from sArr2 toward sArr3 without reaching it. With i = 0 nothing is written.
        for (int i6 = 0; i6 < i2; i6++) {
            int i7 = (i3 * i2) + i6;
            int i8 = (i5 * i2) + i6;
            int i9 = (i4 * i2) + i6;
            for (int i10 = 0; i10 < i; i10++) {
                sArr[i7] = (short) ((sArr3[i8] * i10 + (i - i10) * sArr2[i9]) / i);
                i7 += i2;
                i8 += i2;
                i9 += i2;
            }
        }
    }
}
