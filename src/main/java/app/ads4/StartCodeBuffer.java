/*
 * Accumulates byte ranges into a growable buffer while writing is set, and ignores appends
 * otherwise.
 */
package app.ads4;

import java.util.Arrays;

public final class StartCodeBuffer {
    public static final byte[] NAL_START_CODE = {0, 0, 1};
    public byte[] buffer = new byte[128];
    public int flags;
    public int length;
    public int nalType;
    public boolean writing;

    public final void append(int start, int end, byte[] bArr) {
        if (!this.writing) {
            return;
        }
        int i = end - start;
        byte[] buffer = this.buffer;
        int length = buffer.length;
        int i2 = this.length + i;
        // The buffer grows to twice the needed length. For example, with 120 bytes held and 20
        // appended, 140 exceeds 128, so the buffer becomes 280 bytes.
        if (length < i2) {
            this.buffer = Arrays.copyOf(buffer, i2 + i2);
        }
        System.arraycopy(bArr, start, this.buffer, this.length, i);
        this.length += i;
    }
}
