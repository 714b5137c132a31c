/*
 * Rearranges or drops channels of interleaved two-byte samples according to an index mapping. A
 * mapping placed in outputMapping takes effect only when configure copies it into inputMapping and
 * checks it against the input channel count. queueInput then builds each output frame from the
 * listed input channels, in mapping order. Output is handed out once through getOutput, and
 * isEnded turns true after queueEndOfStream once that output has been taken.
 */
package app.ads4;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class ChannelMappingProcessor implements AudioBufferProcessor {
    public ByteBuffer outputBuffer;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int[] outputMapping;
    public int[] inputMapping;
    public boolean mappingChanged;
    public ByteBuffer scratchBuffer;
    public boolean pendingOutput;

    public ChannelMappingProcessor() {
        ByteBuffer allocate = EMPTY_BUFFER;
        this.scratchBuffer = allocate;
        this.outputBuffer = allocate;
    }

    @Override
    public final boolean configure(int sampleRate, int channelCount, int encoding) throws ErrorCodeException2 {
        // The pending mapping is compared with the active one before replacing it, so clearing a
        // mapping also returns true.
        boolean enabled = !Arrays.equals(this.outputMapping, this.inputMapping);
        int[] outputMapping = this.outputMapping;
        this.inputMapping = outputMapping;
        if (outputMapping == null) {
            this.mappingChanged = false;
            return enabled;
        }
        if (encoding != 2) {
            throw new ErrorCodeException2(sampleRate, channelCount, encoding);
        }
        // The same mapping with the same format leaves nothing to reconfigure.
        if (!enabled && this.sampleRate == sampleRate && this.channelCount == channelCount) {
            return false;
        }
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        // Example: with 2 input channels, mapping {1, 0} becomes true at index 0 while {0, 1}
        // stays false; a mapping of any other length is already true here.
        this.mappingChanged = channelCount != outputMapping.length;
        int i = 0;
        while (true) {
            int[] mapping = this.inputMapping;
            if (i >= mapping.length) {
                return true;
            }
            int i2 = mapping[i];
            // Each mapped index must name an existing input channel.
            if (i2 >= channelCount) {
                throw new ErrorCodeException2(sampleRate, channelCount, 2);
            }
            this.mappingChanged = (i2 != i) | this.mappingChanged;
            i++;
        }
    }

    @Override
    public final boolean isMappingChanged() {
        return this.mappingChanged;
    }

    @Override
    public final int getOutputChannelCount() {
        int[] iArr = this.inputMapping;
        return iArr == null ? this.channelCount : iArr.length;
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int iPosition = inputBuffer.position();
        int iLimit = inputBuffer.limit();
        int iLength = this.inputMapping.length;
        // With 2 channels a frame is 4 bytes, so 400 remaining bytes give 100 frames, and a
        // one-entry mapping needs 200 output bytes.
        int iLength2 = (iLimit - iPosition) / (this.channelCount + this.channelCount);
        int i = iLength2 * iLength;
        // The scratch buffer is reused when large enough, so output a caller still holds from an
        // earlier call is overwritten.
        if (this.scratchBuffer.capacity() < (i + i) + 0) {
            this.scratchBuffer = ByteBuffer.allocateDirect((i + i) + 0).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.scratchBuffer).clear();
        }
        while (iPosition < iLimit) {
            for (int i2 : this.inputMapping) {
                // Channel i2 starts 2 × i2 bytes into the frame at iPosition.
                this.scratchBuffer.putShort(inputBuffer.getShort((i2 + i2) + iPosition));
            }
            int i3 = this.channelCount;
            iPosition += i3 + i3;
        }
        ((Buffer) inputBuffer).position(iLimit);
        ((Buffer) this.scratchBuffer).flip();
        this.outputBuffer = this.scratchBuffer;
    }

    @Override
    public final void queueEndOfStream() {
        this.pendingOutput = true;
    }

    @Override
    public final ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        // Each output is returned once; later calls return EMPTY_BUFFER until queueInput runs
        // again.
        this.outputBuffer = EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final boolean isEnded() {
        return this.pendingOutput && this.outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void resetOutput() {
        this.outputBuffer = EMPTY_BUFFER;
        this.pendingOutput = false;
    }

    @Override
    public final void reset() {
        resetOutput();
        // outputMapping survives reset, so the next configure applies it again.
        this.scratchBuffer = EMPTY_BUFFER;
        this.channelCount = -1;
        this.sampleRate = -1;
        this.inputMapping = null;
        this.mappingChanged = false;
    }
}
