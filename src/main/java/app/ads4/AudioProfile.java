/*
 * Holds an immutable audio format of sample rate, channel count and channel mask, and derives a
 * buffer size from the mask and count when the mask is valid.
 */
package app.ads4;

public final class AudioProfile {
    public static final AudioProfile UNSET = new AudioProfile(-1, -1, -1);
    public final int sampleRate;
    public final int channelCount;
    public final int channelMask;
    public final int bufferSize;

    public AudioProfile(int i, int i2, int i3) {
        this.sampleRate = i;
        this.channelCount = i2;
        this.channelMask = i3;
        // An invalid mask gives -1 without calling computeBufferSize, which takes the mask first
        // and the count second.
        this.bufferSize = Util.isValidChannelMask(i3) ? Util.computeBufferSize(i3, i2) : -1;
    }

    @Override
    public final String toString() {
        int i = this.sampleRate;
        int i2 = this.channelCount;
        int i3 = this.channelMask;
        // The text holds the three constructor inputs between decoded separators and leaves
        // bufferSize out.
        StringBuilder sb = new StringBuilder(StringTable.StringLookup.decodeString(""));
        sb.append(i);
        sb.append(StringTable.StringLookup.decodeString(""));
        sb.append(i2);
        sb.append(StringTable.StringLookup.decodeString(""));
        sb.append(i3);
        sb.append(StringTable.StringLookup.decodeString(""));
        return sb.toString();
    }
}
